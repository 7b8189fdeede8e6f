package com.evtevia.epri.iscp.standin;

import com.evtevia.epri.iscp.WebViewProxyService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library ProxyService (the WebViews' local proxy, not to be had here): a
 * Robolectric shadow, registered in robolectric.properties. Its start runs until its stop, and it
 * keeps the ACL it is given; it proxies nothing.
 */
@Implements(WebViewProxyService.class)
public class ShadowWebViewProxyService {

    private String acl;
    private boolean running;

    @Implementation
    protected synchronized int polipoproxyStart() {
        running = true;
        while (running) {
            try {
                wait();
            } catch (InterruptedException e) {
                return -1;
            }
        }
        return 0;
    }

    @Implementation
    protected synchronized void polipoproxySetAcl(String acl) {
        this.acl = acl;
    }

    @Implementation
    protected synchronized void polipoproxyStop() {
        running = false;
        notifyAll();
    }

    public synchronized String getAcl() {
        return acl;
    }
}
