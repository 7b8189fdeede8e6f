package com.evtevia.epri.iscp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evtevia.epri.iscp.standin.IscpGateway;
import com.evtevia.epri.iscp.standin.ShadowWebViewProxyService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ProxySocketImplFactoryTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the factory's callback and read with poll and a timeout, so a missing callback
     * fails the test after 5 seconds instead of hanging.
     */
    private final BlockingQueue<String> told = new LinkedBlockingQueue<>();
    /**
     * The shared proxy service instance, whose status follows connect and disconnect.
     */
    private final WebViewProxyService proxy = WebViewProxyService.getInstance();
    private IscpGateway gateway;
    private ProxySocketImplFactory factory;

    @Before
    public void setUp() throws Exception {
        gateway = new IscpGateway().grant("10.1.2.3", 80, "127.0.0.1", 18080).grant("10.1.2.4", 443, "127.0.0.1", 18443);
        factory = new ProxySocketImplFactory();
        factory.init(app, new ProxySocketImplFactoryCallback() {
            @Override
            public void onIscpLog(String log) {
                told.add("log " + log);
            }

            @Override
            public void onIscpStop() {
                told.add("stop");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // Runs even when a test has already disconnected or never connected.
        factory.disconnectIscpServer();
        gateway.close();
    }

    @Test
    public void connectGrantsAclStartsProxyAndDisconnectStops() throws Exception {
        assertEquals(0, factory.connectIscpServer("127.0.0.1", gateway.getPort(), app, "app-1"));
        // With its dex cache folder made, dexmaker can't load its proxy outside Android's runtime.
        assertNull(factory.createSocketImpl());
        assertEquals(ProxySocketImplFactory.kConnected, factory.getStatus());
        assertEquals(WebViewProxyService.psRunning, proxy.getProxyServiceStatus());
        assertEquals(18080, factory.queryLocalPort(InetAddress.getByName("10.1.2.3"), 80));
        assertEquals(18443, factory.queryLocalPort(InetAddress.getByName("10.1.2.4"), 443));
        // A grant matches address and port together: the right host with the wrong port, or an
        // unknown host, gives -1.
        assertEquals(-1, factory.queryLocalPort(InetAddress.getByName("10.1.2.3"), 443));
        assertEquals(-1, factory.queryLocalPort(InetAddress.getByName("10.1.2.5"), 80));
        // The ACL lists each grant as /address:port|localPort followed by a semicolon, and the
        // same string is handed to the proxy service.
        assertEquals("/10.1.2.3:80|18080;/10.1.2.4:443|18443;", factory.getmAcl());
        assertEquals(factory.getmAcl(), ((ShadowWebViewProxyService) Shadow.extract(proxy)).getAcl());

        // The first message the gateway received is the login. It carries the device id, the app
        // name, then a key=value line with the four addresses, the app name and the device id
        // again as userName.
        List<String> sent = gateway.received().get(0);
        assertEquals(DeviceIdUtils.getUDID(app), sent.get(0));
        assertEquals("app-1", sent.get(1));
        assertTrue(sent.get(2), sent.get(2).matches("outNetIp=.*,outNetIpv6=.*,localIp=.*,localIpv6=.*,appName=.*,userName=" + sent.get(0)));

        // A second connect while already connected returns 0 without sending another login, so the
        // gateway still holds one message.
        assertEquals(0, factory.connectIscpServer("127.0.0.1", gateway.getPort(), app, "app-1"));
        assertEquals(1, gateway.received().size());

        // A log line pushed by the gateway reaches the app callback, which adds the "log " prefix.
        gateway.log("tunnel up");
        assertEquals("log tunnel up", told.poll(5, TimeUnit.SECONDS));

        factory.disconnectIscpServer();
        assertEquals("stop", told.poll(5, TimeUnit.SECONDS));
        // After disconnect, the status, the ACL and the port lookup are all reset, and the proxy
        // service is stopped.
        assertEquals(ProxySocketImplFactory.kNotConnected, factory.getStatus());
        assertEquals("", factory.getmAcl());
        assertEquals(-1, factory.queryLocalPort(InetAddress.getByName("10.1.2.3"), 80));
        assertEquals(WebViewProxyService.psStoped, proxy.getProxyServiceStatus());
    }

    @Test
    public void unreachableGatewayLeavesItNotConnected() throws Exception {
        int closedPort;
        // Binding port 0 picks a free port, and the socket is closed at once, leaving that port
        // with nothing listening.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // A failed connect returns non-zero and starts nothing.
        assertNotEquals(0, factory.connectIscpServer("127.0.0.1", closedPort, app, "app-1"));
        assertEquals(ProxySocketImplFactory.kNotConnected, factory.getStatus());
        assertEquals(WebViewProxyService.psStoped, proxy.getProxyServiceStatus());
        // isHostConnectable reports false for the closed port and true for the listening gateway.
        assertFalse(ProxySocketImplFactory.isHostConnectable("127.0.0.1", closedPort));
        assertTrue(ProxySocketImplFactory.isHostConnectable("127.0.0.1", gateway.getPort()));
    }
}
