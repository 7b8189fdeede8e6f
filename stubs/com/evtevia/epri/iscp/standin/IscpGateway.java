package com.evtevia.epri.iscp.standin;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for an ISCP gateway (not to be had here): a TCP server on loopback, on a port the OS
 * picks. Each client sends three lines (user, app id, client info); the gateway answers a line
 * "ACL addr1 port1 addr2 port2" for each entry it grants, then "CONNECTED", and may later send
 * "LOG text". It keeps what each client sent.
 */
public class IscpGateway implements Closeable {

    private final ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    private final List<String> acl = new CopyOnWriteArrayList<>();
    private final List<List<String>> received = new CopyOnWriteArrayList<>();
    private final List<Socket> clients = new CopyOnWriteArrayList<>();

    public IscpGateway() throws IOException {
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    serve(server.accept());
                }
            } catch (IOException e) {
                // closed
            }
        }, "iscp-gateway");
        accept.setDaemon(true);
        accept.start();
    }

    public IscpGateway grant(String addr1, int port1, String addr2, int port2) {
        acl.add(addr1 + " " + port1 + " " + addr2 + " " + port2);
        return this;
    }

    private void serve(Socket client) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
            received.add(Arrays.asList(in.readLine(), in.readLine(), in.readLine()));
            clients.add(client);
            PrintWriter out = new PrintWriter(client.getOutputStream(), true);
            for (String entry : acl) {
                out.println("ACL " + entry);
            }
            out.println("CONNECTED");
        } catch (IOException e) {
            clients.remove(client);
        }
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** What each client sent: user, app id, client info. */
    public List<List<String>> received() {
        return received;
    }

    public void log(String line) throws IOException {
        for (Socket client : clients) {
            new PrintWriter(client.getOutputStream(), true).println("LOG " + line);
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
        for (Socket client : clients) {
            client.close();
        }
    }
}
