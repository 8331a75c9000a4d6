/*
 * Base for device search workers: it holds the discovery callback, a lock that subclasses take
 * around socket setup and teardown, and a stopping flag that start() clears and stop() sets, while
 * subclasses supply search().
 */
package com.alrivo.ui.remote;

import android.net.wifi.WifiManager;

import java.net.InetAddress;

public abstract class SearchWorker {
    final DeviceSearcher.SearchListener mListener;
    final Object socketSetupLock = new Object();


    boolean mStopping = false;

    public SearchWorker(DeviceSearcher.SearchListener listener) {
        mListener = listener;
    }

    abstract void search();

    void start(InetAddress hostAddress, WifiManager wifiManager) {
        mStopping = false;
    }

    // Logging is disabled.
    void log(String message) {
    }

    void log(String message, Exception ex) {
    }

    void stop() {
        mStopping = true;
    }


}
