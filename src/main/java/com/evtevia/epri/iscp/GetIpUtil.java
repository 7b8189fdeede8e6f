/*
 * Finds the device's addresses on each init call and keeps up to four strings: a local and a
 * public address for both IPv4 and IPv6. init clears the four fields, gathers every address of
 * each interface that is up and not loopback, then passes them to keep in two rounds,
 * non-link-local first. keep fills a field only while it is still empty, so the first fitting
 * address wins. init and the getters synchronize on the one shared instance, so a getter never
 * sees an init that is only half done.
 */
package com.evtevia.epri.iscp;

import android.content.Context;
import android.util.Log;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 描述：获取本机IP地址. The addresses come from the device's own network interfaces, read at init:
 * local is a private or link-local address of each family, out-net a public (global) one, and ""
 * where the device has none.
 */
public class GetIpUtil {

    private static final String TAG = "GetIpUtil";
    /**
     * Created eagerly, so getInstance only returns it, and every caller shares the same four
     * fields.
     */
    private static GetIpUtil instance = new GetIpUtil();

    private String outNetIpv4 = "";
    private String outNetIpv6 = "";
    private String localIpv4 = "";
    private String localIpv6 = "";

    private GetIpUtil() {
    }

    public static synchronized GetIpUtil getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        // Cleared first so that an address gone since the last call is not kept, and a field stays
        // "" when no match is found.
        outNetIpv4 = "";
        outNetIpv6 = "";
        localIpv4 = "";
        localIpv6 = "";
        List<InetAddress> addrs = new ArrayList<>();
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (nif.isUp() && !nif.isLoopback()) {
                    addrs.addAll(Collections.list(nif.getInetAddresses()));
                }
            }
        } catch (SocketException e) {
            // The exception ends the gathering loop, so addrs keeps only what was added before it,
            // possibly nothing.
            Log.e(TAG, "init: " + e.getMessage());
        }
        // Private and public addresses first, so that a private one wins over a link-local one.
        for (InetAddress addr : addrs) {
            if (!addr.isLinkLocalAddress()) {
                keep(addr);
            }
        }
        // Link-local addresses can only fill a local field the first round left empty. For
        // example, with both fe80::1 and fd00::5 present, localIpv6 becomes fd00::5.
        for (InetAddress addr : addrs) {
            if (addr.isLinkLocalAddress()) {
                keep(addr);
            }
        }
    }

    /**
     * The first local (private or link-local) and the first public address of each family are kept.
     */
    private void keep(InetAddress addr) {
        // Loopback, multicast and wildcard addresses are never kept in any field.
        if (addr.isLoopbackAddress() || addr.isMulticastAddress() || addr.isAnyLocalAddress()) {
            return;
        }
        String ip = addr.getHostAddress();
        // IPv6 host strings can carry a zone suffix such as fe80::1%wlan0; everything from the %
        // on is cut so that only the address is stored.
        int zone = ip.indexOf('%');
        if (zone >= 0) {
            ip = ip.substring(0, zone);
        }
        // fc00::/7 is the IPv6 private (unique local) range, which Java does not flag.
        boolean isLocal = addr.isSiteLocalAddress() || addr.isLinkLocalAddress()
                || (addr instanceof Inet6Address && (addr.getAddress()[0] & 0xfe) == 0xfc);
        // Anything that is not an Inet4Address is handled as IPv6, since InetAddress has only
        // these two subclasses.
        if (addr instanceof Inet4Address) {
            if (isLocal && localIpv4.isEmpty()) {
                localIpv4 = ip;
            } else if (!isLocal && outNetIpv4.isEmpty()) {
                outNetIpv4 = ip;
            }
        } else {
            if (isLocal && localIpv6.isEmpty()) {
                localIpv6 = ip;
            } else if (!isLocal && outNetIpv6.isEmpty()) {
                outNetIpv6 = ip;
            }
        }
    }

    public synchronized String getOutNetIpv4() {
        return outNetIpv4;
    }

    public synchronized String getOutNetIpv6() {
        return outNetIpv6;
    }

    public synchronized String getLocalIpv4() {
        return localIpv4;
    }

    public synchronized String getLocalIpv6() {
        return localIpv6;
    }
}
