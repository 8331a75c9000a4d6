package com.alrivo.proxy;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;

/**
 * <p>An HTTP proxy server for the ObserVR app.
 */
public class ObserVRProxyServer {
    /**
     * Android Log Tag
     */
    private static final String TAG = "ObserVRProxyServer";

    /**
     * Connection timeout to the observr server
     */
    private static final int CONNECT_TIMEOUT = 30 * 1000;

    /**
     * Accept failure count after which an error is logged
     */
    private static final int MAX_FAIL_COUNT = 10;

    /**
     * Newline characters
     */
    private static final String NEWLINE = "\r\n";

    /**
     * Proxy listening port (localhost)
     */
    private static final int PORT = 5000;

    /**
     * Tag for the WiFi lock
     */
    private static final String WIFI_LOCK_TAG = "ObserVRWifiLock";

    /**
     * Primary request routing thread
     */
    private HandlerThread mRequestThread;

    /**
     * Handler for request thread queue
     */
    private Handler mRequestHandler;

    /**
     * Simple thread tracking to handle cancelations
     */
    private HashMap<Thread, Boolean> mThreadList;
    /**
     * This guards mThreadList, which the listen thread, the workers and stop() all touch.
     */
    private Object threadListLock = new Object();

    /**
     * Application Context
     */
    private Context mAppContext;

    /**
     * Wifi network where ObserVR server resides
     */
    private Network mWifiNetwork;

    /**
     * ObserVR server url/ip and port
     */
    private String mObservrAddress;
    private int mObservrPort;

    /**
     * Server 'running' flag for control
     */
    private boolean mStarted = false;

    /**
     * Primary proxy server socket
     */
    private ServerSocket mServerSocket;

    /**
     *  WiFi Locks for local data routing via WiFi
     */
    WifiManager.WifiLock mWifiLock;
    WifiManager.MulticastLock mMulticastLock;

    /**
     * Proxy server constructor
     * @param context invoking context; used for WiFi network binding
     */
    public ObserVRProxyServer(Context context) {
        this.mAppContext = context;
        this.mThreadList = new HashMap<>();
    }

    /**
     * Starts the proxy server.  Note that the server will continue to run until the application is
     * terminated, or unless {@link #stop} is invoked.
     * @param observr_server ObserVR server url/ip address
     * @param observr_port ObserVR server port number
     */
    public synchronized void start(String observr_server, int observr_port) {
        Log.i(TAG, "start: ");
        // The handler thread is created once and reused by later start() calls until stop() clears
        // it.
        if (mRequestThread == null) {
            this.mRequestThread = new HandlerThread("AlriVoProxyServer");
            this.mRequestThread.start();
            this.mRequestHandler = new Handler(mRequestThread.getLooper());
        }

        this.mObservrAddress = observr_server;
        this.mObservrPort = observr_port;

        // Connect to the VR device only over wifi
        ConnectivityManager connMgr = (ConnectivityManager) mAppContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiManager wifiMgr = (WifiManager) mAppContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if (connMgr == null || wifiMgr == null) {
            throw new RuntimeException("Unable to access connectivity or wifi service");
        }

        // The first Wi-Fi network found is used. If none is found, mWifiNetwork keeps its earlier
        // value, possibly null, and workers connect unbound.
        for (Network net : connMgr.getAllNetworks()) {
            NetworkCapabilities nc = connMgr.getNetworkCapabilities(net);
            if (nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                this.mWifiNetwork = net;
                break;
            }
        }
        if (this.mWifiLock == null) {
            this.mWifiLock = wifiMgr.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, WIFI_LOCK_TAG);
            // Not reference counted, so repeated starts need only the single release in stop().
            this.mWifiLock.setReferenceCounted(false);
        }
        this.mWifiLock.acquire();

        try {
            // Listens only on loopback at a fixed port. If that port is already bound, the
            // IOException is logged and mStarted stays unchanged.
            this.mServerSocket = new ServerSocket(PORT, 0, InetAddress.getLoopbackAddress());
            // The flag must be set before posting, or listen() would exit on its first check.
            mStarted = true;
            this.mRequestHandler.post(this::listen);
            Log.i(TAG, "start: Started ObserVR proxy on port " + Integer.toString(PORT));
        } catch (IOException e) {
            Log.e(TAG, "start: Unable to start proxy server", e);
            this.mWifiLock.release();
        }
    }

    /**
     * Wait for connections; spawn worker threads to fulfill requests.  Accept() blocks until
     * a connection is made.
     */
    private void listen() {
        int numFailures = 0;
        Socket socket;
        // stop() closes mServerSocket so that the blocked accept() throws. The loop then sees
        // mStarted false and returns.
        while(mStarted && !Thread.currentThread().isInterrupted()) {
            try {
                socket = mServerSocket.accept();
                Log.i(TAG, "listen: Accepted socket");
                BufferedInputStream bis = new BufferedInputStream(socket.getInputStream());
                OutputStream os = socket.getOutputStream();

                // Each accepted client connection gets its own worker thread.
                ProxyRequestHandler reqThread = new ProxyRequestHandler(socket, bis, os);
                synchronized (threadListLock) {
                    mThreadList.put(reqThread, true);
                    Log.i(TAG, "listen: " + mThreadList.size() + " active worker threads.");
                }
                reqThread.start();
            } catch (IOException e) {
                // The counter never resets. The error is logged on the 12th failure and on every
                // one after it.
                if (numFailures > MAX_FAIL_COUNT) {
                    Log.e(TAG, "listen: Maximum connection acceptance fail count reached");
                }
                numFailures++;
            }
        }
    }

    /**
     * Stops the proxy server if it is currently running.
     */
    public synchronized void stop() {
        // Clear the flag before closing the socket so listen() exits on the accept failure instead
        // of looping.
        this.mStarted = false;

        if (this.mServerSocket != null && !this.mServerSocket.isClosed()) {
            try {
                // The socket must be closed before join(), or the handler thread would stay
                // blocked in accept() and join() would not return.
                this.mServerSocket.close();
            } catch (IOException e) {
            }
        }

        if (this.mRequestThread != null) {
            this.mRequestThread.quit();
            try {
                this.mRequestThread.join();
            } catch (InterruptedException e) { }
            this.mRequestThread = null;
            this.mRequestHandler = null;
        }

        // Manually stop active threads
        synchronized (threadListLock) {
            // Holding the lock while iterating makes workers wait to remove themselves until the
            // map is cleared.
            for (Thread t : mThreadList.keySet()) {
                ((ProxyRequestHandler) t).cancel();
            }
            mThreadList.clear();
        }

        if (this.mWifiLock != null && this.mWifiLock.isHeld()) {
            this.mWifiLock.release();
        }
    }

    /**
     * Retrieves local proxy server URL.
     * @return local proxy server url: "http://localhost:5000"
     */
    public String getUrl() {
        // The URL uses "localhost" while the socket is bound to the loopback address.
        return "http://localhost:" + Integer.toString(PORT);
    }

    /**
     * Individual request handling thread
     */
    class ProxyRequestHandler extends Thread {
        final Socket socket;
        final BufferedInputStream proxyInputStream;
        final OutputStream proxyOutputStream;
        final Socket observrSocket;
        final StringBuilder sbDebugger;

        /**
         * Initialize ObserVR Worker Thread
         * Note: pass socket resources for close() during cancelation
         * @param socket client socket
         * @param proxyInputStream client input stream (buffered)
         * @param proxyOutputStream client output stream
         */
        ProxyRequestHandler(Socket socket, BufferedInputStream proxyInputStream, OutputStream proxyOutputStream) {
            this.socket = socket;
            this.proxyInputStream = proxyInputStream;
            this.proxyOutputStream = proxyOutputStream;
            // The socket is created unconnected so it can be bound to Wi-Fi before connect and
            // closed by cancel() at any point.
            this.observrSocket = new Socket();
            this.sbDebugger = new StringBuilder();
        }

        @Override
        public void run() {
            Log.i(TAG, "ProxyRequestHandler: ");
            try {
                // Bind ObserVR socket to WiFi network interface
                if (mWifiNetwork != null) {
                    // Binding has to happen before connect() to take effect.
                    mWifiNetwork.bindSocket(observrSocket);
                    this.sbDebugger.append("Bound ObserVR socket to Wifi adapter").append(NEWLINE);
                } else {
                    this.sbDebugger.append("Wifi network not available for binding ObserVR socket").append(NEWLINE);
                    Log.i(TAG, "ProxyRequestHandler: Specific wifi network not available for binding");
                }

                // Connect to ObserVR and relay request via a single socket continuously (keep-alive)
                observrSocket.connect(new InetSocketAddress(mObservrAddress, mObservrPort), CONNECT_TIMEOUT);
                if (observrSocket.isConnected()) {
                    // A response read that blocks longer than 10 s throws SocketTimeoutException
                    // and ends the worker.
                    observrSocket.setSoTimeout(10 * 1000);
                    try (OutputStream observrOutputStream = observrSocket.getOutputStream();
                         BufferedInputStream observrInputStream = new BufferedInputStream(observrSocket.getInputStream())) {
                        boolean keepAlive = true;
                        int promptCount = 1;
                        // isConnected() stays true once a socket has connected, even after the
                        // peer closes. A closed peer shows up as an exception from readHeaders.
                        while (keepAlive && socket.isConnected() && observrSocket.isConnected() && !Thread.currentThread().isInterrupted()) {
                            sbDebugger.append("Processing worker loop # ").append(promptCount++).append(NEWLINE);

                            // Relay Request
                            HTTPPayload req = new HTTPPayload(proxyInputStream, "Proxy");
                            // This blocks for the next client request. When the client closes, it
                            // throws and the worker exits through the catch.
                            req.readHeaders();
                            sbDebugger.append(req.getRequestLine()).append(" (length = ").append(req.getContentLength())
                                    .append(")").append(NEWLINE)
                                    .append("---------").append(NEWLINE)
                                    .append(req.toString()).append(NEWLINE)
                                    .append("---------").append(NEWLINE);

                            req.relayHeaders(observrOutputStream);
                            req.relayBodyContent(observrOutputStream);
                            this.sbDebugger.append("Relayed request body content").append(NEWLINE);

                            if (!observrSocket.isConnected() || observrSocket.isInputShutdown()) {
                                Log.i(TAG, "run: OBSERVR CLOSED CONNECTION!");
                            }

                            // Reading the response on the same stream relies on the previous body
                            // stopping at its Content-Length.
                            HTTPPayload resp = new HTTPPayload(observrInputStream, "ObserVR");
                            resp.readHeaders();

                            if (resp.getRequestLine() == null) {
                                this.sbDebugger.append(NEWLINE).append(NEWLINE).append(req.toString());
                                Log.e(TAG, "run: Error communicating with ObserVR.  " + this.sbDebugger.toString());
                            }

                            this.sbDebugger.append("Read headers of response: ").append(resp.getRequestLine()).append(NEWLINE);
                            resp.relayHeaders(proxyOutputStream);
                            resp.relayBodyContent(proxyOutputStream);
                            this.sbDebugger.append("Finished relaying response content ")
                                    .append(resp.getContentLength()).append(" bytes").append(NEWLINE)
                                    .append(NEWLINE);

                            // Whether to reuse the connection depends only on the request's
                            // Connection header.
                            keepAlive = req.isKeepAlive();
                        }
                        Log.i(TAG, "ProxyRequestHandler: Connection completed");
                    }
                    observrSocket.close();
                } else {
                    Log.i(TAG, "ProxyRequestHandler: Proxy failed to connect to ObserVR");
                }
                socket.close();
            } catch (IOException err) {
                Log.e(TAG, "ProxyRequestHandler: Error relaying source request" + NEWLINE + this.sbDebugger.toString(), err);
            } finally {
                // cancel() runs on every exit path and closes only what is still open.
                cancel();
            }
            synchronized (threadListLock) {
                mThreadList.remove(this);
            }
        }

        /**
         * Close associated client/observr sockets and buffered resources
         * (called when client or observr disconnects)
         */
        void cancel() {
            try {
                // Closing from another thread, as stop() does, makes a blocked read in run() throw
                // and end the worker.
                proxyInputStream.close();
            } catch (IOException e) {
                Log.e(TAG, "relayRequest: error closing socket buffered input stream", e);
            }
            try {
                proxyOutputStream.close();
            } catch (IOException e) {
                Log.e(TAG, "relayRequest: error closing output stream", e);
            }
            if (!socket.isClosed()) {
                try {
                    socket.close();
                } catch (IOException err) {
                    Log.e(TAG, "relayRequest: Error closing relay request socket", err);
                }
            }

            if (!observrSocket.isClosed()) {
                try {
                    observrSocket.close();
                } catch (IOException e) {
                    Log.e(TAG, "relayRequest: Error closing observr socket", e);
                }
            }
        }
    }
}
