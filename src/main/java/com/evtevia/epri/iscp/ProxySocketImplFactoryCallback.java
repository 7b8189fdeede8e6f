package com.evtevia.epri.iscp;

/**
 * The app's callback, handed to ProxySocketImplFactory.init.
 */
public interface ProxySocketImplFactoryCallback {

    /**
     * A log line from the gateway connection.
     */
    void onIscpLog(String log);

    /**
     * The connection to the gateway has ended.
     */
    void onIscpStop();
}
