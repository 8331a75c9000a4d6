package com.alrivo.ui.remote;

import android.content.Context;
import android.net.Network;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * Manages the process of searching for devices on the network.
 */
public class DeviceSearcher {

    private static final String TAG = "DeviceSearcher";
    private static final String WIFI_LOCK_TAG = "AlriVoSearchLock";

    // SSDP requires CRLF newlines
    private static final String NEWLINE = "\r\n";

    // Timeout in ms for reachability (when we're checking if addresses are running).
    private final static int ROUTABLE_TIMEOUT = 2000;

    // Time between broadcasts sent out
    private static final int BROADCAST_INTERVAL = 15000; // milliseconds

    /**
     * Determines if a device is on the network and accepting connections.
     * @param server The server address and port to check.
     * @return True if the "device" will accept connections.
     */
    public static boolean isRoutable(RemoteServer server) {
        return isRoutable(server, null);
    }



    /**
     * Determines if a device is on the network and accepting connections.
     * @param server The server address and port to check.
     * @return True if the "device" will accept connections.
     */
    public static boolean isRoutable(RemoteServer server, @Nullable Network net) {
        try (Socket socket = new Socket()) {
            if (net != null){
                net.bindSocket(socket);
            }
            String address = server.getUrl().getAddress();
            int port = server.getUrl().getPort();
            Log.i(TAG, "isRoutable: "+address+":"+port+" (?)");
            socket.connect(new InetSocketAddress(address, port), ROUTABLE_TIMEOUT);
            socket.close();
            Log.i(TAG, "isRoutable: "+address+":"+server.mPort+" (true)");
            return true;
        }catch(Exception e){
            Log.e(TAG, "isRoutable: (false) ", e);
            return false;
        }
    }

    /**
     * A mutable holder, so the lambdas can record a success while capturing only final locals.
     */
    private static class BooleanResult{
        boolean result;
    }

    /**
     * Probes the address over every network at once, one thread each, so the wait is about one
     * timeout rather than one per network. Null or empty nets give false.
     */
    public static boolean isAnyRoutable(final String deviceAddress, final int port, final Network[] nets, final int timeout){
        if (nets == null || nets.length == 0){
            return false;
        }

        final BooleanResult result = new BooleanResult();
        Thread[] threads = new Thread[nets.length];
        int ndx = 0;
        for (final Network net: nets){
            threads[ndx] = new Thread(() ->
                    {
                        if (isRoutable(deviceAddress, port, net, timeout)){
                            result.result = true;
                        }
                    });
            threads[ndx].start();
            ndx++;
        }

        // Returns as soon as a joined thread has reported success. Threads not yet joined keep
        // running in the background.
        for (ndx = threads.length - 1; ndx >= 0; ndx--){
            try {
                threads[ndx].join();
            } catch (InterruptedException ignored) {
            }
            if (result.result){
                return true;
            }
        }

        return false;
    }

    public static boolean isRoutable(String deviceAddress, int port, @Nullable Network net) {

        return isRoutable(deviceAddress, port, net, ROUTABLE_TIMEOUT);
    }

    /**
     * The same probe without logging failures. Any exception counts as unreachable.
     */
    public static boolean isRoutable(String deviceAddress, int port, @Nullable Network net, int timeout) {
        try (Socket socket = new Socket()) {
            if (net != null){
                net.bindSocket(socket);
            }
            socket.connect(new InetSocketAddress(deviceAddress, port), timeout);
            socket.close();
            Log.i(TAG, "isRoutable: "+deviceAddress+" is routable over network.");
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Fetches the string contents of an address.
     * @param urlString The address to fetch
     * @return A valid string of contents or null.
     */
    public static String fetchPayload(String urlString, @Nullable Network net) {
        try {
            URL url = new URL(urlString);
            HttpURLConnection conn;
            if (net != null){
                conn = (HttpURLConnection) net.openConnection(url);
            }else{
                conn = (HttpURLConnection) url.openConnection();
            }
            // Waits up to 1.5 s to connect and 5 s between reads.
            conn.setReadTimeout(5000 /* milliseconds */);
            conn.setConnectTimeout(1500);

            String payload;
            // Lines are rejoined with CRLF, so a non-empty result always ends with CRLF whatever
            // the server sent.
            try(BufferedReader in = new BufferedReader(
                    new InputStreamReader(conn.getInputStream()))){
                String inputLine;
                StringBuilder responseBuilder = new StringBuilder();
                while ((inputLine = in.readLine()) != null) {
                    responseBuilder.append(inputLine).append(NEWLINE);
                }
                payload = responseBuilder.toString();
            }
            return payload;
        }catch(MalformedURLException e){
            Log.e(TAG, "fetchPayload: Malformed URL", e);
        }catch(FileNotFoundException | SocketTimeoutException e){
            return null;
        }catch(IOException e){
            Log.e(TAG, "fetchPayload: IO Exception ",e);
        }

        return null;
    }


    /**
     * Returns null when Wi-Fi has no address. The int holds the first octet in its lowest byte, so
     * bytes are unpacked least significant first.
     */
    public static InetAddress getIpAddress(@NonNull WifiManager wifiManager){
        int ip = wifiManager.getConnectionInfo().getIpAddress();
        if (ip == 0){
            return null; //if 0 is returned that means no wifi access exists.
        }
        byte[] bytes = new byte[]{(byte) (ip & 0xFF),
                (byte) ((ip >> 8) & 0xFF),
                (byte) ((ip >> 16) & 0xFF),
                (byte) ((ip >> 24) & 0xFF)};
        try {
            return InetAddress.getByAddress(bytes);
        } catch (UnknownHostException e) {
            Log.e(TAG, "getIpAddress: Unable to get wifi IP address", e);
            return null;
        }
    }


    // Stores the completed callback functions
    private SearchListener mListener;
    private Context mApplicationContext;

    // Task handler for running main thread tasks.
    private Handler taskHandler;
    // One instance, so stop() can remove the searches that are posted.
    private final Runnable searchTask = this::search;

    // Wi-Fi manager for querying Wi-Fi traffic
    private WifiManager mWifiManager;

    /**
     * Members used to prevent the Wi-Fi radio from falling asleep.
     */
    private WifiManager.WifiLock wifiLock;
    private WifiManager.MulticastLock multicastLock;
    private final Object socketSetupLock = new Object();

    /**
     * Set by stop and checked by search and notifyWifiScanComplete, so callbacks already posted
     * end the loop.
     */
    private boolean mStopping = false;

    /**
     * Earliest time the next broadcast round may run. A value of 0 lets the first call run at
     * once.
     */
    private long nextSearchTime = 0;

    // A collection of workers that have been initialized.
    private final List<SearchWorker> mWorkers;

    /**
     * The RemoteServerFragment will display the status of a device as it is reached
     * by searching processes.
     */
    public interface SearchListener{
        /**
         * Indicates a generic device was discovered on the network
         * @param addr A valid IPv4 address in the form of #.#.#.#
         * @param port The port number to attempt to communicate with the device on.
         * @param name The friendly name if provided by the device, may be blank.
         * @param deviceType An int corresponding to an entry in RemoteServer.DeviceType
         * @param serialNumber A serial number if it was provided by the device, may be blank.
         */
        void onDeviceDiscovered(String addr, int port, String name, int deviceType, String serialNumber);

        /**
         * Indicates a generic device was discovered on the network
         * @param ssid The SSID identifying the detected device.
         * @param rssi Received Signal Strength Indicator (measure of the strength of the radio signal that was received by an adapter)
         * @param name The friendly name if provided by the device, may be blank.
         * @param deviceType An int corresponding to an entry in RemoteServer.DeviceType
         */
        void onWifiDiscovered(String ssid, int rssi, String name, int deviceType);

        /**
         * Indicates a Wi-Fi signal is no longer being received.
         * @param ssid The SSID identifying the modem that was possibly lost.
         * @param name The description of the modem.
         */
        void onWifiSignalLost(String ssid, String name);

        /**
         * Tell the fragment it can remove any visuals showing the search is in progress.
         * Called after search ping intervals.
         */
        void hideRefreshingIcon();
    }

    /**
     * Standard constructor.
     * @param listener Callback listener for search functions after they complete.
     */
    DeviceSearcher(Context context, SearchListener listener){
        mApplicationContext = context;
        mListener = listener;
        mWorkers = new ArrayList<>(3);
        // Workers are started and searched in this order on every round.
        mWorkers.add(new SSDPSearchWorker(mListener));
        mWorkers.add(new Port1998SearchWorker(mListener));
        mWorkers.add(new DHCPGatewaySearchWorker(mListener));
        mWorkers.add(new WifiNetworkSearchWorker(mListener));
    }

    /**
     * Kick-off the discovery process. No devices have been found and no threads have been started.
     */
    public void start(){

        if (mWifiManager == null) {
            // Gather a Wi-Fi information manager
            mWifiManager = (WifiManager) mApplicationContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }

        // A Handler created here posts to the calling thread's Looper. start must therefore run on
        // a thread that has one, and searches then run on that thread.
        taskHandler = new Handler();

        mStopping = false;
        // Reset so the first search after start does not wait out the interval.
        nextSearchTime = 0;
        setUpSockets();

        taskHandler.postDelayed(searchTask, 250);
    }


    /**
     * Resume the discovery process. Worker threads must have already been run.
     */
    public void resume(){
        // start runs on the background thread and creates taskHandler; a resume that comes
        // before it has nothing to post, as start schedules the first search itself.
        mStopping = false;
        if (taskHandler == null) return;
        taskHandler.postDelayed(searchTask, 250);
    }

    /**
     * Sends out discovery pings to the device repeatedly until stopped.
     */
    private void search(){
        if (mStopping){
            return;
        }

        // Keeps only one loop alive: a call before nextSearchTime does nothing and does not
        // repost. The already scheduled call carries the loop on. Example: a resume 5 s after a
        // round is skipped, and the pending post runs 10 s later.
        if (nextSearchTime <= System.currentTimeMillis()) {
            nextSearchTime = System.currentTimeMillis() + BROADCAST_INTERVAL;
            Log.i(TAG, "search: searching");

            setUpSockets(); //re-acquire the locks and restart the workers before each search.
            for(SearchWorker worker: mWorkers){
                worker.search();
            }

            // repeat after BROADCAST_INTERVAL
            taskHandler.postDelayed(searchTask, BROADCAST_INTERVAL);
        }else{
            Log.i(TAG, "search: Skipping search");
        }

        // stop refreshing indicator after 800ms
        taskHandler.postDelayed(mListener::hideRefreshingIcon, 800);
    }

    public void notifyWifiScanComplete(){
        if (mStopping){
            return;
        }

        // Only the Wi-Fi network worker reacts to scan results.
        for(SearchWorker worker: mWorkers){
            //it doesn't make sense to trigger a ping-based search when a Wi-Fi scan has found networks.
            //we only want to trigger based on some Wi-Fi info has been received, not other device info.
            if (worker instanceof WifiNetworkSearchWorker){
                worker.search();
            }
        }
    }

    /**
     * Acquires the Wi-Fi and multicast locks and (re)starts every worker with the local address.
     */
    private void setUpSockets(){
        // Keeps lock creation and acquisition from interleaving with the releases in stop.
        synchronized(socketSetupLock) {
            // Looking for the address of your local wifi device
            InetAddress localIP = mWifiManager == null ? null : getIpAddress(mWifiManager);
            // With no address or Wi-Fi off, the indicator is hidden now, but the locks and workers
            // are still set up.
            if (localIP == null || mWifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
                Log.i(TAG, "setUpSockets: no IP address exists or wifi is disabled");
                mListener.hideRefreshingIcon();
            }

            if (mWifiManager != null) {
                if (wifiLock == null) {
                    wifiLock = mWifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, WIFI_LOCK_TAG);
                    // Not reference counted, so acquiring again every round needs only the single
                    // release in stop.
                    wifiLock.setReferenceCounted(false);
                }
                wifiLock.acquire();

                if (multicastLock == null) {
                    multicastLock = mWifiManager.createMulticastLock(WIFI_LOCK_TAG);
                    multicastLock.setReferenceCounted(false);
                }
                multicastLock.acquire();
            }

            for(SearchWorker worker: mWorkers){
                worker.start(localIP, mWifiManager);
            }
        }
    }

    /**
     * stops the device searcher.
     */
    public void stop(){
        // Set first so a search already posted returns at once.
        mStopping = true;
        taskHandler.removeCallbacks(searchTask); //stop the search from happening again.

        synchronized(socketSetupLock) {
            if (wifiLock != null) {
                wifiLock.release();
            }
            if (multicastLock != null) {
                multicastLock.release();
            }
        }

        for(SearchWorker worker: mWorkers){
            worker.stop();
        }
    }
}
