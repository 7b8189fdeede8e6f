package com.evtevia.epri.iscp.standin;

import com.evtevia.epri.iscp.ProxySocketImplFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the native library iscp-android (not to be had here): a Robolectric shadow,
 * registered in robolectric.properties, whose methods are the factory's natives. It speaks the
 * line protocol of the stand-in gateway (IscpGateway) and reports what the gateway answers through
 * the factory's own callbacks.
 */
@Implements(ProxySocketImplFactory.class)
public class ShadowProxySocketImplFactory {

    @RealObject
    private ProxySocketImplFactory factory;
    private Socket socket;
    private Thread reader;

    @Implementation
    protected static void libInit() {
    }

    @Implementation
    protected void newIscpClient() {
    }

    @Implementation
    protected void freeIscpClient() {
        disconnectISCPServer();
    }

    /**
     * Tries each address of the comma-separated list, "[host]:port" each. Sends the user, the app
     * id and the client info, hands on each granted ACL entry and returns 0 once the gateway says
     * CONNECTED; later lines are read on a thread of their own until the connection ends.
     */
    @Implementation
    protected synchronized int connectIscpServer(String pemPath, String addrList, String user, String appId) {
        for (String addr : addrList.split(",")) {
            int colon = addr.lastIndexOf(':');
            try {
                Socket s = new Socket();
                s.connect(new InetSocketAddress(addr.substring(0, colon).replaceAll("[\\[\\] ]", ""),
                        Integer.parseInt(addr.substring(colon + 1).trim())), 5000);
                PrintWriter out = new PrintWriter(s.getOutputStream(), true);
                out.println(user);
                out.println(appId);
                Method getInfo = ProxySocketImplFactory.class.getDeclaredMethod("getInfo");
                getInfo.setAccessible(true);
                out.println(getInfo.invoke(factory));
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                String line;
                while ((line = in.readLine()) != null && !line.equals("CONNECTED")) {
                    handle(line);
                }
                if (line == null) {
                    s.close();
                    continue;
                }
                socket = s;
                reader = new Thread(() -> {
                    try {
                        for (String l; (l = in.readLine()) != null; ) {
                            handle(l);
                        }
                    } catch (IOException e) {
                        // the connection was closed
                    }
                    factory.onStop();
                }, "iscp-client");
                reader.start();
                return 0;
            } catch (IOException | ReflectiveOperationException | RuntimeException e) {
                factory.onLog("connect " + addr + ": " + e.getMessage());
            }
        }
        return -1;
    }

    private void handle(String line) {
        String[] parts = line.split(" ", 2);
        if (parts[0].equals("LOG")) {
            factory.onLog(parts[1]);
        } else if (parts[0].equals("ACL")) {
            String[] acl = parts[1].split(" ");
            factory.onAclItem(acl[0], Integer.parseInt(acl[1]), acl[2], Integer.parseInt(acl[3]));
        }
    }

    /**
     * Ends the connection and returns once the factory has been told (onStop).
     */
    @Implementation
    public void disconnectISCPServer() {
        Thread r;
        synchronized (this) {
            r = reader;
            reader = null;
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                // already closed
            }
            socket = null;
        }
        if (r != null && r != Thread.currentThread()) {
            try {
                r.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
