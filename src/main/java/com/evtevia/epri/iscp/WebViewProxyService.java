/*
 * Wraps a native proxy library in a single shared instance whose psStatus moves from psStoped
 * through psStart to psRunning on start and back to psStoped on stop. webViewProxyServiceStart
 * pushes the factory's ACL and launches the native loop on its own thread. webViewProxySetAcl
 * updates the ACL at any time, and webViewProxyServiceStop halts the proxy and then makes one
 * local HTTP request.
 */
package com.evtevia.epri.iscp;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class WebViewProxyService {

    public static int psStart = 1;
    public static int psRunning = 2;
    public static int psStoped = 0;
    private int psStatus;
    /**
     * Created before the static block below loads the library, by source order; the constructor
     * calls no native method.
     */
    private static WebViewProxyService webview = new WebViewProxyService();

    private WebViewProxyService() {
        psStatus = psStoped;
    }

    public static synchronized WebViewProxyService getInstance() {
        return webview;
    }

    static {
        System.loadLibrary("ProxyService");
    }

    private native int polipoproxyStart();

    private native void polipoproxySetAcl(String acl);

    private native void polipoproxyStop();

    public int getProxyServiceStatus() {
        return psStatus;
    }

    /**
     * Starts the native proxy with the factory's ACL. The native start runs the proxy's loop until
     * it is stopped, so it runs on a thread of its own. Does nothing while not stopped.
     */
    public synchronized int webViewProxyServiceStart(ProxySocketImplFactory socketFactory) {
        if (psStatus != psStoped) {
            return 0;
        }
        psStatus = psStart;
        // The ACL is in place before the native loop starts.
        webViewProxySetAcl(socketFactory.getmAcl());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d("WebViewProxyService", "proxy loop ended: " + polipoproxyStart());
            }
        }, "WebViewProxyService").start();
        // Marked running as soon as the thread is launched, not once the native proxy is actually
        // serving.
        psStatus = psRunning;
        return 0;
    }


    /**
     * Unsynchronized and not gated on psStatus, so the ACL reaches the native side even while
     * stopped.
     */
    public void webViewProxySetAcl(String acl) {
        polipoproxySetAcl(acl);
    }

    /**
     * Does nothing when already stopped; psStatus becomes psStoped only after the request below
     * completes.
     */
    public void webViewProxyServiceStop() {
        if (psStatus != psStoped) {
            polipoproxyStop();
            URL url = null;
            try {
                url = new URL("http://localhost:8123/polipo/config?");
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            HttpURLConnection con = null;
            try {
                con = (HttpURLConnection) url.openConnection();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                con.setRequestMethod("GET");
            } catch (ProtocolException e) {
                e.printStackTrace();
            }
            con.setDoInput(true);
            try {
                con.connect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Stays 0 when the request fails, so the log then shows 0.
            int responseCode = 0;
            try {
                responseCode = con.getResponseCode();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.d("WebViewProxyService", "response code: " + responseCode);
            psStatus = psStoped;
        }
    }
}
