/*
 * Runs a local TCP relay. A server socket on the loopback address accepts connections and pairs
 * each with an outgoing socket to a remote address and port. When possible, that outgoing socket
 * is bound to a Wi-Fi network through which the address is routable. start() records the target,
 * holds a high-performance Wi-Fi lock and posts listen() onto a dedicated HandlerThread; listen()
 * starts one SocketHandler thread per accepted client and registers it in mThreadList. Each
 * SocketHandler connects its outgoing socket and hands the two stream pairs to two ForwardThread
 * objects. stop() closes the server socket, joins the listener thread, closes every registered
 * handler and releases the lock.
 */
package com.alrivo.proxy;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.alrivo.ui.remote.DeviceSearcher;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SimpleProxyServer {
    private static final String TAG = SimpleProxyServer.class.getSimpleName();

    private static final String NEWLINE = "\r\n";

    /**
     * Default local port, used when start() receives zero or a negative port.
     */
    private static final int PORT = 5050;
    /**
     * Connect timeout for the outgoing socket, in milliseconds; a timeout makes
     * SocketHandler.run() look up the network again and retry.
     */
    private static final int CONNECT_TIMEOUT = 3000;

    private HandlerThread mListenThead;
    private Handler mListenHandler;
    private ServerSocket mServerSocket;

    /**
     * Guards the accept loop in listen(); set by start() and cleared by stop(), by a failed bind
     * and when listen() returns.
     */
    private boolean mStarted;
    private int mLocalPort;
    private String mObservrAddress;
    private int mObservrPort;
    /**
     * Network that outgoing sockets are bound to; null means they connect over the default route.
     * Read by every SocketHandler and replaced by start(), ensureRunning() and the retry paths.
     */
    private Network mWifiNetwork;
    private WifiManager.WifiLock mWifiLock;

    private Object threadListLock = new Object();
    /**
     * Accepted handler threads still registered; the Boolean value is never read, so the map
     * serves as a concurrent set. Entries leave it in SocketHandler.close().
     */
    private Map<Thread, Boolean> mThreadList;

    private static final String WIFI_LOCK_TAG = "ObserVRSimpleBinder";

    private Context mAppContext;

    /**
     * Returns the first network that reports Wi-Fi transport and for which
     * DeviceSearcher.isRoutable accepts the given address and port, or null if none does or the
     * connectivity service is unavailable.
     */
    public static Network getWifiNetwork(Context appContext, String addr, int port){
        ConnectivityManager connectivityManager = (ConnectivityManager)appContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager == null){
            return null;
        }
        for(Network net : connectivityManager.getAllNetworks()){
            // getNetworkCapabilities can return null for a network that has gone away, so the null
            // check must run before hasTransport.
            if(connectivityManager.getNetworkCapabilities(net) != null &&
                    connectivityManager.getNetworkCapabilities(net).hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                    DeviceSearcher.isRoutable(addr, port, net)){
                return net;
            }
        }
        return null;
    }

    public SimpleProxyServer(final Context appContext){
        mAppContext = appContext;
        mThreadList = new ConcurrentHashMap<>();
    }

    /**
     * Can be called again without stop(): the listener thread is created only once, while the
     * target, network and port are refreshed on each call.
     */
    public synchronized void start(int port, String addr, int observrPort){
        Log.i(TAG, "start: ");
        if(mListenThead == null){
            mListenThead = new HandlerThread("ObserVRListenThread");
            mListenThead.start();
            mListenHandler = new Handler(mListenThead.getLooper());
        }
        mObservrAddress = addr;
        mObservrPort = observrPort;
        mWifiNetwork = getWifiNetwork(mAppContext, addr, observrPort);
        // For example, port 0 gives 5050 and port 8080 stays 8080.
        mLocalPort = (port <= 0) ? PORT : port;

        WifiManager wifiManager = (WifiManager) mAppContext.getSystemService(Context.WIFI_SERVICE);
        if (mWifiLock == null) {
            mWifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, WIFI_LOCK_TAG);
            // Not reference counted, so a retried start() needs only the single release in stop().
            mWifiLock.setReferenceCounted(false);
        }
        mWifiLock.acquire();
        try {
            mStarted = true;
            // Bound to loopback with a backlog of 50, so only this device can connect; a port
            // already in use throws here and is handled below.
            mServerSocket = new ServerSocket(mLocalPort, 50, InetAddress.getLoopbackAddress());
            mListenHandler.post(this::listen);
        } catch (IOException e) {
            Log.e(TAG, "start: Unable to start port binding server", e);
            mStarted = false;
            // Releasing here keeps the lock from being held while nothing listens.
            mWifiLock.release();
        }
    }

    /**
     * If the server has stopped, for example after listen() exited, it restarts with the last
     * target and local port; otherwise it only refreshes the Wi-Fi network so new connections bind
     * to the current one. Does nothing before a start() has recorded a target.
     */
    public synchronized void ensureRunning() {
        if (!mStarted) {
            if(mObservrAddress != null && mObservrPort > 0){
                start(mLocalPort, mObservrAddress, mObservrPort);
            }
        } else {
            if(mObservrAddress != null && mObservrPort > 0){
                mWifiNetwork = getWifiNetwork(mAppContext, mObservrAddress, mObservrPort);
            }
        }
    }

    private void listen(){
        Socket masterSocket;
        // accept() blocks; stop() closes the server socket, which makes accept() throw, and
        // because mStarted is then false the loop ends.
        while (mStarted && !Thread.currentThread().isInterrupted()) {
            try{
                masterSocket = mServerSocket.accept();
                Log.i(TAG, "listen: Accepted socket");
                Thread socketHandler = new SocketHandler(masterSocket);
                synchronized (threadListLock){
                    // Registered before the thread starts so stop() can close it even if it has
                    // not run yet.
                    mThreadList.put(socketHandler, true);
                }
                socketHandler.start();
            }
            catch (IOException e) {
                Log.e(TAG, "listen: socket failed", e);
            }
        }
        mStarted = false;
    }

    /**
     * Order matters: clearing mStarted and closing the socket first lets the blocked accept() in
     * listen() return, so join() below can finish after quit() stops the looper.
     */
    public synchronized void stop(){
        mStarted = false;
        if(mServerSocket != null && !mServerSocket.isClosed()){
            try {
                mServerSocket.close();
            } catch (IOException ignored){}
        }

        if(mListenThead != null){
            mListenThead.quit();
            try {
                mListenThead.join();
            } catch (InterruptedException ignored){}
            mListenThead = null;
            mListenHandler = null;
        }

        // Holding threadListLock keeps listen() from adding a handler while the set is walked;
        // close() removes entries during the walk, which the concurrent map's iterator tolerates.
        synchronized(threadListLock){
            for(Thread t : mThreadList.keySet()){
                ((SocketHandler) t).close();
            }
        }

        if(mWifiLock != null){
            if(mWifiLock.isHeld()){
                mWifiLock.release();
            }
        }
    }

    public String getUrl(){
        return "http://localhost:" + Integer.toString(mLocalPort);
    }

    /**
     * Owns one client connection: masterSocket is the accepted loopback socket and slaveSocket the
     * outgoing one to the remote target.
     */
    class SocketHandler extends Thread {
        final Socket masterSocket;
        Socket slaveSocket;
        ForwardThread incoming;
        ForwardThread outgoing;

        SocketHandler(Socket connectedSocket) {
            masterSocket = connectedSocket;
            // Created unconnected so run() can bind it to a network before connecting.
            slaveSocket = new Socket();
            try {
                masterSocket.setKeepAlive(true);
                slaveSocket.setKeepAlive(true);
            } catch (SocketException ignored) {}
        }

        @Override
        public void run() {
            InputStream inSource;
            OutputStream outDest;
            InputStream inSourceSlave;
            OutputStream outDestSlave;
            try {
                // Connect the slave socket and set up the streams for bidirectional forwarding
                if(mWifiNetwork != null){
                    // Binding sends this socket's traffic over the chosen Wi-Fi network instead of
                    // the default one, so it must happen before connect().
                    mWifiNetwork.bindSocket(slaveSocket);
                } else {
                    Log.i(TAG, "run: Unable to bind slave socket");
                }
                // Blocks up to CONNECT_TIMEOUT ms; a timeout lands in the first catch, which
                // retries on a freshly looked-up network.
                slaveSocket.connect(new InetSocketAddress(mObservrAddress, mObservrPort), CONNECT_TIMEOUT);
                Log.i(TAG, "run: established tunnel to port " + mObservrPort + " from " + mLocalPort);

                inSource = masterSocket.getInputStream();
                outDest = masterSocket.getOutputStream();

                inSourceSlave = slaveSocket.getInputStream();
                outDestSlave = slaveSocket.getOutputStream();
            } catch (SocketTimeoutException ste) {
                Log.i(TAG, "Reacquiring wifi network");
                mWifiNetwork = getWifiNetwork(mAppContext, mObservrAddress, mObservrPort);
                // The failed connect closed the slave socket, so the retry takes a new one.
                slaveSocket = new Socket();
                // The retry runs on this same thread and keeps the already accepted masterSocket.
                run();
                return;
            }
            catch (IOException ioe) {
                Log.e(TAG, "SocketHandler: IO Exception", ioe);
                // Only this error text triggers a network lookup and retry, on a new slave socket
                // and the open browser socket. Any other IO error ends the handler once its sockets
                // are closed.
                if(ioe.getMessage() != null && ioe.getMessage().contains("ENONET (Machine is not on the network)")){
                    Log.i(TAG, "Reacquiring wifi network");
                    mWifiNetwork = getWifiNetwork(mAppContext, mObservrAddress, mObservrPort);
                    slaveSocket = new Socket();
                    run();
                    return;
                }
                close();
                return;  // can't do much more
            }

            // Forward from the browser to observr
            incoming = new ForwardThread(this, inSource, outDestSlave, "browser to observr");
            // and vice-versa
            outgoing = new ForwardThread(this, inSourceSlave, outDest, "observr to browser");

            // start "half-duplex" streams
            incoming.start();
            // Once both are started, run() only logs and returns, leaving the connection to the
            // two ForwardThread objects.
            outgoing.start();

            StringBuilder sb = new StringBuilder();
            sb.append("Forwarding ");
            sb.append(masterSocket.getInetAddress().getHostAddress());
            sb.append(":");
            sb.append(masterSocket.getPort());
            sb.append(" to ");
            sb.append(slaveSocket.getInetAddress().getHostAddress());
            sb.append(":");
            sb.append(slaveSocket.getPort());

            Log.i(TAG, sb.toString());
        }

        /**
         * Synchronized on the handler so overlapping calls do not interleave; it unregisters the
         * handler and then closes both sockets, which makes any read blocked on their streams
         * throw.
         */
        public synchronized void close(){
            mThreadList.remove(this);
            if(masterSocket != null){
                try {
                    masterSocket.close();
                } catch (IOException ignored){}
            }
            if(slaveSocket != null){
                try {
                    slaveSocket.close();
                } catch (IOException ignored){}
            }
        }
    }
}
