/*
 * Walks through, under Robolectric, what a host app does with each of three parts. It binds
 * CoordinateService through the Android binder, sets an ellipsoid and a projection, and
 * round-trips two latitude/longitude/height points through local north/east/height. It connects a
 * ProxySocketImplFactory to a local IscpGateway that grants two address mappings, reads back the
 * status, ACL and one mapped port, then disconnects. It registers managed handlers so that the map
 * listener peers have somewhere to forward their callbacks. Each step prints its results instead
 * of asserting them.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import com.cyroto.gnssserver.CoordinateService;
import com.cyroto.gnssserver.ICoordinate;
import com.cyroto.gnssserver.gnss.data.coordinate.ElpseData;
import com.cyroto.gnssserver.gnss.data.coordinate.ProjectionData;
import com.evtevia.epri.iscp.ProxySocketImplFactory;
import com.evtevia.epri.iscp.ProxySocketImplFactoryCallback;
import com.evtevia.epri.iscp.standin.IscpGateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.Arrays;

import mono.android.Runtime;
import mono.com.baidu.platform.comapi.map.MapViewListenerImplementor;
import mono.com.baidu.platform.comapi.map.NaviMapViewListenerImplementor;

/**
 * What a host app does with each part, run under Robolectric: `mvn -B test -Pexample`.
 */
@RunWith(RobolectricTestRunner.class)
public class HostAppExample {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by onServiceConnected, so it stays null until the main looper has been idled.
     */
    private ICoordinate coordinate;

    @Test
    public void run() throws Exception {
        // GNSS: bind the server's coordinate service, set it up, convert two points there and back.
        ComponentName name = new ComponentName(app, CoordinateService.class);
        // Tells Robolectric which binder to hand out when this component is bound; without it,
        // bindService has no service to connect.
        shadowOf(app).setComponentNameAndServiceForBindService(name,
                Robolectric.setupService(CoordinateService.class).onBind(new Intent()));
        app.bindService(new Intent().setComponent(name), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                coordinate = ICoordinate.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // Robolectric posts onServiceConnected to the main looper, and running it here is what
        // sets coordinate before the calls below use it.
        shadowOf(Looper.getMainLooper()).idle();
        // Calls init first, then sets the destination ellipsoid and a projection with central
        // meridian 117, scale factor 1 and false easting 500000; the source ellipsoid and both
        // conversions keep whatever the service holds.
        coordinate.init();
        coordinate.setDstEllipse(new ElpseData(6378137.0, 298.257222101));
        coordinate.setProjection(new ProjectionData(117, 0, 1, 0, 500000, 0));
        for (double[] blh : new double[][]{{39.9, 116.4, 50}, {31.2, 117.3, 20}}) {
            // Both outputs are allocated with three slots because the transforms write into the
            // array they are given instead of returning one.
            double[] neh = new double[3];
            double[] back = new double[3];
            // A copy goes in so the printed input stays the caller's own values, whatever the call
            // does with its argument; the forward result then feeds the backward call, which
            // should return the starting point.
            coordinate.transformSrcBlhToLocalNeh(blh.clone(), neh);
            coordinate.transformLocalNehToSrcBlh(neh, back);
            System.out.println("GNSS  BLH " + Arrays.toString(blh) + " -> NEH " + Arrays.toString(neh) + " -> BLH " + Arrays.toString(back));
        }

        // ISCP: connect to the gateway stand-in, look up a local port, disconnect.
        try (IscpGateway gateway = new IscpGateway().grant("10.0.0.8", 80, "127.0.0.1", 18080).grant("10.0.0.9", 443, "127.0.0.1", 18443)) {
            ProxySocketImplFactory factory = new ProxySocketImplFactory();
            // The callback has to be in place before connecting, because gateway log lines and the
            // stop notice after disconnect both arrive through it.
            factory.init(app, new ProxySocketImplFactoryCallback() {
                @Override
                public void onIscpLog(String log) {
                    System.out.println("ISCP  app told, log: " + log);
                }

                @Override
                public void onIscpStop() {
                    System.out.println("ISCP  app told: stopped");
                }
            });
            // Connects to the gateway's port on loopback; a return of 0 means connected, which is
            // what the tests check.
            System.out.println("ISCP  connect: " + factory.connectIscpServer("127.0.0.1", gateway.getPort(), app, "example"));
            System.out.println("ISCP  status: " + factory.getStatus() + ", ACL: " + factory.getmAcl());
            System.out.println("ISCP  local port of 10.0.0.8:80: " + factory.queryLocalPort(InetAddress.getByName("10.0.0.8"), 80));
            // Disconnecting clears the ACL, sets the status to not connected and makes the
            // callback print its stop line.
            factory.disconnectIscpServer();
            System.out.println("ISCP  status: " + factory.getStatus());
        }

        // Map peers: the managed side prints what arrives; the map engine fires the callbacks.
        for (String type : new String[]{"IMapViewListenerImplementor", "INaviMapViewListenerImplementor"}) {
            // Each peer forwards its callbacks to the handler registered under its managed type
            // name, passing the getter name, the peer and the arguments.
            Runtime.registerHandler("Com.Baidu.Platform.Comapi.Map." + type + ", BMapBinding.Droid", (getter, peer, args) -> {
                System.out.println("MAP   " + getter + Arrays.toString(args));
                // Only the item-click getter needs an answer: returning TRUE makes
                // navi.onItemClick below print true, while the void callbacks ignore the null.
                return getter.startsWith("GetOnItemClick") ? Boolean.TRUE : null;
            });
        }
        MapViewListenerImplementor map = new MapViewListenerImplementor();
        map.onClickedBackground(120, 340);
        map.onMapAnimationFinish();
        NaviMapViewListenerImplementor navi = new NaviMapViewListenerImplementor();
        System.out.println("MAP   onItemClick returned " + navi.onItemClick("poi-1", 12, 34));
        navi.resizeScreen(1080, 1920);
    }
}
