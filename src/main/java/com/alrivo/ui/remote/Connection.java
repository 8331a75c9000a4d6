package com.alrivo.ui.remote;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.alrivo.R;
import com.alrivo.diagnostics.LogBuilder;
import com.alrivo.helpers.ArrayHelper;
import com.alrivo.helpers.NetworkHelper;
import com.alrivo.helpers.WifiHelper;
import com.alrivo.proxy.SimpleProxyServer;

/**
 * One attempt to reach a remote server: choosing a route, joining the device's wifi if needed,
 * starting local proxies, and posting notifications. Instances come only from prepare().
 */
public class Connection {
    private static final String NOTIFICATION_CHANNEL_ID = "com.alrivo.remote";
    static final int NOTIFICATION_ID = 1;
    /**
     * Kept apart from NOTIFICATION_ID so the disconnected notice survives disconnect() cancelling
     * the connected one.
     */
    static final int NOTIFICATION_ID_DISCONNECTED = 2;
    /**
     * Used both as the local websocket proxy port and as the device port it forwards to.
     */
    public static final int WEBSOCKET_PORT = 8097;
    public static final int PROXY_PORT = 5000;

    private RemoteServer mServer;
    private ServerListPresenter mPresenter;
    private ConnectivityManager.NetworkCallback connectionCallback;
    private HandlerThread connectionThread;
    /**
     * Earliest time the wait loop may re-request the access point; moved 10 s ahead on each retry.
     */
    private long retryConnectAtMS;
    /**
     * Set by cancel(); the background connect checks it between steps and skips its callback once
     * it is set.
     */
    private boolean cancelling = false;
    /**
     * True from connect() until its background task ends; reconnect() does nothing while it is
     * set.
     */
    private boolean connecting = false;
    private boolean wifiConnectionActive = false;


    /**
     * "auto" (also used when unset or empty) proxies only when the device answers over wifi but
     * not the default route, "enable" always proxies after joining the device's wifi, and
     * "disable" never does.
     */
    private static final String PREF_PROXY_MODE = "proxy_mode";
    private static final String PROXY_MODE_AUTO = "auto";
    private static final String PROXY_MODE_DISABLE = "disable";
    private static final String PROXY_MODE_ENABLE = "enable";

    /**
     * Keeps only the application context, so the connection can outlive the activity that created
     * it.
     */
    public static Connection prepare(@NonNull Context context, @NonNull ServerListPresenter presenter, @NonNull RemoteServer server) {
        Connection connection = new Connection();
        connection.mServer = server;
        connection.mPresenter = presenter;
        connection.mApplicationContext = context.getApplicationContext();  // Make sure we have the globally-scoped context
        return connection;
    }

    private Context mApplicationContext;
    /**
     * Result of the last route check; isAvailable(false) returns it without checking again.
     */
    private boolean mIsRoutable;
    private boolean mUsingProxy;
    private SimpleProxyServer mHttpProxy, mWebSocketProxy;
    private String mUrl;
    private LogBuilder mLogger = new LogBuilder("Remote Device Connection");

    private Connection() {

    }

    public RemoteServer getServer() {
        return mServer;
    }

    public boolean isWifiConnectionActive() {
        return wifiConnectionActive;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isUsingProxy() {
        return mUsingProxy;
    }

    /**
     * With performRouteCheck false this only reports the cached result; with it true it blocks for
     * up to the route-check timeout.
     */
    public boolean isAvailable(boolean performRouteCheck) {
        if (performRouteCheck && isUsingProxy()) {
            // Only check whether the proxy can route to the server, this is more
            // reliable because the OS can evaluate the networks to determine which to use
            // and we can failover from one to another without losing the connection.
            mIsRoutable = DeviceSearcher.isAnyRoutable(mServer.getAddress(), mServer.getPort(), NetworkHelper.getWifiNetworks(mApplicationContext), 2000);
        } else if (performRouteCheck) {
            // This route check will not check every wifi network--it uses the network bound to the application.
            mIsRoutable = DeviceSearcher.isRoutable(mServer.getAddress(), mServer.getPort(), null);
        }
        return mIsRoutable;
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            CharSequence name = mApplicationContext.getString(R.string.notification_channel_name);
            String description = mApplicationContext.getString(R.string.notification_channel_description);
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = mApplicationContext.getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Ongoing "connected" notification. Tapping it reopens the server list with a reconnect URI
     * holding the server ID; its action button sends a disconnect URI.
     */
    private void showNotification() {
        createNotificationChannel();

        Intent remoteViewIntent = new Intent("com.alrivo.RemoteInterface", Uri.parse("alrivo://reconnect|" + mServer.mId),
                mApplicationContext, ServerListActivity.class);
        // Both PendingIntents use request code 0; they stay separate because their data URIs
        // differ.
        PendingIntent pendingIntent = PendingIntent.getActivity(mApplicationContext, 0, remoteViewIntent, PendingIntent.FLAG_MUTABLE);

        Intent disconnectIntent = new Intent("com.alrivo.RemoteInterface", Uri.parse("alrivo://disconnect"),
            mApplicationContext, ServerListActivity.class);
        PendingIntent disconnectPendingIntent = PendingIntent.getActivity(
            mApplicationContext,
            0,
            disconnectIntent,
            PendingIntent.FLAG_MUTABLE
        );

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mApplicationContext, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.logo_xs)
            .setLargeIcon(BitmapFactory.decodeResource(mApplicationContext.getResources(), mServer.getNotificationIconResource()))
            .setContentTitle(mApplicationContext.getString(R.string.status_connected))
            .setContentText(mApplicationContext.getString(R.string.status_connected_to) + mServer.getFriendlyName())
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .addAction(0, mApplicationContext.getString(R.string.btn_disconnect), disconnectPendingIntent)
            .setSound(null)
            .setOngoing(true)
            .setAutoCancel(false);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(mApplicationContext);
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    /**
     * Dismissible notice whose tap reconnects to this server; posted when the wifi network is lost
     * after a connection was active.
     */
    public void showDisconnectedNotification() {
        createNotificationChannel();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(mApplicationContext);
        // Disconnected event may be in the notification queue, if we notify now, it will be immediately overwritten
        // because of this ID, so we do dismiss it first
        notificationManager.cancel(NOTIFICATION_ID_DISCONNECTED);

        Intent remoteViewIntent = new Intent("com.alrivo.RemoteInterface", Uri.parse("alrivo://reconnect|" + mServer.mId),
        mApplicationContext, ServerListActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(mApplicationContext, 0, remoteViewIntent, PendingIntent.FLAG_MUTABLE);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mApplicationContext, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.logo_xs_dc)
            .setLargeIcon(BitmapFactory.decodeResource(mApplicationContext.getResources(), mServer.getNotificationIconResource()))
            .setContentTitle(mApplicationContext.getString(R.string.alert_disconnected_from) + mServer.getFriendlyName())
            .setContentText(mApplicationContext.getString(R.string.alert_tap_to_reconnect) +  mServer.getFriendlyName())
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setSound(null)
            .setOngoing(false)
            .setAutoCancel(true);

        notificationManager.notify(NOTIFICATION_ID_DISCONNECTED, notificationBuilder.build());
    }

    public LogBuilder getLogger() {
        return mLogger;
    }

    /**
     * Returns at once; the work runs on a new "DeviceConnection" handler thread, which also runs
     * the callback. When the task ends the thread quits and connecting is cleared.
     */
    public synchronized void connect(final ArrayHelper.Delegate<Connection> callback) {
        Log.i("Connection", "connect()");
        cancelling = false;
        connecting = true;

        mPresenter.setConnectingServer(getServer());

        connectionThread = new HandlerThread("DeviceConnection");
        final HandlerThread thread = connectionThread;
        connectionThread.start();
        Handler backgroundHandler = new Handler(connectionThread.getLooper());

        final WifiManager wifiManager = (WifiManager)mApplicationContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        final ConnectivityManager connectivityManager = (ConnectivityManager)mApplicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        backgroundHandler.post(() -> {
            Log.i("Connection", "connectInBackground start");
            connectInBackground(wifiManager, connectivityManager, callback);
            Log.i("Connection", "connectInBackground complete");
            // Clears the presenter's connecting server whether or not the attempt succeeded.
            mPresenter.setConnectingServer(null);
            mPresenter.refreshConnectionStatus();
            thread.quitSafely();
            // A newer connect has its own thread and flag.
            if (connectionThread == thread) connecting = false;
        });
    }

    /**
     * quit() drops a task that has not started yet, so connecting is cleared here; a running one
     * stops at its next cancelling check. disconnect() then tears down proxies, the network
     * callback and the wifi changes.
     */
    public void cancel() {
        Log.i("Connection", "cancel: ");
        cancelling = true;
        if (connectionThread != null) { connectionThread.quit(); }
        connecting = false;
        disconnect();
    }

    /**
     * Reconnect after losing connectivity.
     *
     * This call will not create new networks or wifi connections, it will simply restart any proxy
     * servers and check connectivity.  If no connectivity exists the call will attempt to create
     * them.
     *
     *  @param reconnectComplete This callback will be invoked after the reconnect is successful.
    */
    public void reconnect(final ArrayHelper.Delegate<Connection> reconnectComplete) {
        Log.i("Connection", "reconnect: " + mUrl);
        // A full connect in progress already manages wifi and proxies, so a second attempt is not
        // started.
        if (connecting) return;

        // Route checks block, so this runs on its own thread, and reconnectComplete is invoked
        // from that thread.
        new Thread(() -> {
            // Being on another SSID than the server's means its network is gone, so a full connect
            // is needed. A null SSID skips this check.
            if (mServer.getWifiSSID() != null && !mServer.getWifiSSID().equals(WifiHelper.getCurrentSSID(mApplicationContext))) {
                connect(reconnectComplete);
                return;
            }

            // Restarting the existing proxies keeps the proxy URL valid; without them the server's
            // own URL is used.
            if (isUsingProxy() && mHttpProxy != null && mWebSocketProxy != null) {
                mHttpProxy.ensureRunning();
                mWebSocketProxy.ensureRunning();
            } else {
                setUrl(mServer.getUrl().getFullUrl());
            }

            boolean isAvailable = isAvailable(true);

            // Failed connection, this is not a reconnect scenario
            if (!isAvailable) {
                connect(reconnectComplete);
                return;
            }

            if (reconnectComplete != null) {
                reconnectComplete.perform(this);
            }
        }).start();
    }

    /**
     * Reached from cancel(), from onLost through cancel(), and when no route is found. Every step
     * tolerates having already been done.
     */
    public void disconnect() {
        Log.i("Connection", "disconnect()");
        wifiConnectionActive = false;

        if (mHttpProxy != null) { mHttpProxy.stop(); }
        if (mWebSocketProxy != null) { mWebSocketProxy.stop(); }

        if (connectionCallback != null) {
            final ConnectivityManager connectivityManager = (ConnectivityManager)mApplicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            try {
                connectivityManager.unregisterNetworkCallback(connectionCallback);
            } catch (IllegalArgumentException ex) {
                // no-op -- this network callback was already unregistered
            }
            connectionCallback = null;
        }

        // Restore whatever the original wifi state was because we are now disconnected.
        mPresenter.restoreOriginalWifiState(true);

        mPresenter.setConnectingServer(null);  // In case disconnect is requested while we are in the middle of something else
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(mApplicationContext);
        notificationManager.cancel(Connection.NOTIFICATION_ID);

        mPresenter.onServerDisconnect();
        mPresenter.refreshConnectionStatus();
    }

    /**
     * Establishes a new connection to a device.  Modifies the wifi connection of the device.
     * A proxy server will be started if necessary to facilitate this connection.
     *
     * @param callback The async callback to execute on completion, can be null
     */
    private void connectInBackground(WifiManager wifiManager, ConnectivityManager connectivityManager, final ArrayHelper.Delegate<Connection> callback) {
        // Whether we were able to establish a connection to the device
        mIsRoutable = false;
        wifiConnectionActive = false;

        // Set the default connection URL, though this may be overridden by the proxy.
        setUrl(mServer.getUrl().getFullUrl());

        // Unsaved servers are added to the saved list before any route is tried.
        if (!mServer.saved) {
            Log.i("Connection", "connectInBackground: saving server");
            mLogger.addInfo("Automatically adding device to saved list");

            mPresenter.setEditItem(mServer);
            mPresenter.onSaveServerDetails(mServer.getFriendlyName(), mServer.mSerialNumber, mServer.getAddress(), mServer.getPort(),
                    mServer.getWifiPSK(), "", mServer.getAccessPointMode());
        }

        // Branches run in order: own address reachable over the default route (no wifi changes);
        // generic address on the right SSID and reachable within 1 s; the same but reachable only
        // over an explicit wifi network within 500 ms, using a proxy unless disabled; join the
        // server's wifi when it has an SSID; otherwise fail.
        if (!mServer.isGenericObservrAddress() && DeviceSearcher.isRoutable(mServer.getAddress(), mServer.getPort(), null)) {
            Log.i("Connection", "connectInBackground: is already routable");
            mLogger.addInfo("Device available over existing default connection (" + mServer.getAddress() + ":" + mServer.getPort() + ")");
            setUrl(mServer.getUrl().getFullUrl());
            mIsRoutable = true;
        } else if (mServer.isGenericObservrAddress() && !cancelling && WifiHelper.ssidMatchesCurrent(mServer.getWifiSSID(), mApplicationContext) &&
                DeviceSearcher.isRoutable(RemoteServer.OBSERVR_IP, 80, null, 1000)) {
            Log.i("Connection", "connectInBackground: is already connected and available");
            mLogger.addInfo("ObserVR1000 already connected and available");

            // Generic-address devices are reached at the fixed hotspot address on port 80 through
            // the override URL.
            mServer.setOverrideUrl(RemoteServer.OBSERVR_IP + ":80");
            setUrl(mServer.getUrl().getFullUrl());
            mIsRoutable = true;
            // Connected, show the connected notification
            showNotification();
            wifiConnectionActive = true;
        }
        else if (mServer.isGenericObservrAddress() && !cancelling && WifiHelper.ssidMatchesCurrent(mServer.getWifiSSID(), mApplicationContext) &&
            DeviceSearcher.isAnyRoutable(RemoteServer.OBSERVR_IP, 80,
                NetworkHelper.getWifiNetworks(mApplicationContext), 500) && !PROXY_MODE_DISABLE.equals(getProxyMode())
        ) {
            Log.i("Connection", "connectInBackground: connected and available over explicit wifi connection");
            mLogger.addInfo("ObserVR1000 connected and available over explicit wifi connection");
            mServer.setOverrideUrl(RemoteServer.OBSERVR_IP + ":80");
            Log.i("Connection", "connectInBackground: starting proxy");
            // The default route cannot reach the device here, so the URL is switched to the local
            // proxy.
            startProxy();
            mIsRoutable = true;
            // Connected, show the connected notification
            showNotification();
            wifiConnectionActive = true;
        }
        else if (mServer.getWifiSSID() != null && !cancelling) {
            Log.i("Connection", "connectInBackground: connected and available over explicit wifi connection");
            mLogger.addInfo("Connecting to " + mServer.getWifiSSID() + " to find route to " + mServer.getUrl().getFullUrl());
            // Only onLost acts; the other callbacks just log.
            connectionCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(@NonNull Network network) {
                    Log.i("Connection", "connectionCallback: onAvailable");
                    super.onAvailable(network);
                }

                @Override
                public void onUnavailable() {
                    Log.i("Connection", "connectionCallback: onUnavailable");
                    super.onUnavailable();
                }

                @Override
                public void onLost(@NonNull Network network) {
                    Log.i("Connection", "connectionCallback: onLost: " + network.toString());
                    super.onLost(network);
                    // Read before cancel(), because disconnect() clears wifiConnectionActive.
                    boolean wasConnected = wifiConnectionActive;
                    Connection.this.cancel();  // Clean up other listeners that might receive this event

                    if (wasConnected) {
                        mPresenter.onServerDisconnect();
                        // Note: Since 'cancel()' calls 'disconnect()' it has already restored the
                        // wifi network to its original state.
                        showDisconnectedNotification();
                    }
                }

                @Override
                public void onLosing(@NonNull Network network, int maxMsToLive) {
                    Log.i("Connection", "connectionCallback: onLosing");
                    super.onLosing(network, maxMsToLive);
                }

                @Override
                public void onBlockedStatusChanged(@NonNull Network network, boolean blocked) {
                    Log.i("Connection", "connectionCallback: onBlockedStatusChange");
                    super.onBlockedStatusChanged(network, blocked);
                }

                @Override
                public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
                    Log.i("Connection", "connectionCallback: onCapabilitiesChanged: " + networkCapabilities);
                    super.onCapabilitiesChanged(network, networkCapabilities);
                }

                @Override
                public void onLinkPropertiesChanged(@NonNull Network network, @NonNull LinkProperties linkProperties) {
                    Log.i("Connection", "connectionCallback: onLinkPropertiesChanged");
                    super.onLinkPropertiesChanged(network, linkProperties);
                }
            };

            Log.i("Connection", "connectInBackground: connectToObserVRWifi() called");
            connectToObserVRWifi(wifiManager, connectivityManager, connectionCallback);

            // connectToObserVRWifi reports success only through mIsRoutable; a cancel during the
            // wait suppresses the notification.
            if (mIsRoutable && !cancelling) {
                // Connected, show the connected notification
                showNotification();
                wifiConnectionActive = true;
            }
        }
        else {
            Log.i("Connection", "connectInBackground: unable to find or make a route");
            mLogger.addInfo("Unable to find or make a route to " + mServer.getUrl().getFullUrl());
            // Undoes any partial state, including wifi changes made earlier.
            disconnect();
        }

        // Always call the callback, if needed it can check for success.
        if (callback != null && !cancelling) {
            callback.perform(this);
        }
    }

    /**
     * Tell the system to make sure it uses the specified access point, possibly modifying system wifi settings which need to be restored later.
     *
     * @param wifiManager WiFi Manager, cannot be null.
     * @param ssid The unique SSID to connect to.
     * @param psk The pre-shared key string, which is the WiFi password (can be null for open network)
     * @return True if the system indicates we are now using the specified access point, false otherwise.  It is possible to return true here if the system did not actually connect but that connection must be detected by some other measures outside this call.
     */
    private boolean setCurrentAccessPoint(WifiManager wifiManager, ConnectivityManager connectivityManager, String ssid, String psk, ConnectivityManager.NetworkCallback networkCallback) {
        Log.i("Connection", "setCurrentAccessPoint: " + ssid);
        // Ask the system to connect with the wifi device if not already connected
        if (!ssid.equals(WifiHelper.getCurrentSSID(wifiManager))) {
            getLogger().addInfo("Saving wifi state");
            mPresenter.saveUserWifiState();
            if (!WifiHelper.connectToWifi(wifiManager, connectivityManager, ssid, psk, networkCallback)) {
                getLogger().addWarning("System declined to connect to " + ssid);
                return false;
            }

            getLogger().addInfo("Enabled access point");
        }
        else {
            getLogger().addInfo("Already connected to wifi network " + ssid);
        }

        return true;
    }

    /**
     * Attempts to connect to the device's wifi network.
     *
     * This method will set the wifi to connect to the ObserVR1000's hotspot.
     *
     * @param wifiManager WiFi Manager, cannot be null.
     */
    private void connectToObserVRWifi(WifiManager wifiManager, ConnectivityManager connectivityManager, ConnectivityManager.NetworkCallback networkCallback) {
        Log.i("Connection", "connectToObserVRWifi");
        String ssid = mServer.getWifiSSID();
        boolean availableOverDefault = false, availableOverWifi = false;
        long deadlineMS = 0;

        // The override is set again only for generic-address devices, so a stale override never
        // survives.
        mServer.setOverrideUrl(null);  // This is required in case we later change the address and call this again.
        // This is a special case...
        if (mServer.isGenericObservrAddress()) {
            // Use the device's default address and port
            mServer.setOverrideUrl(RemoteServer.OBSERVR_IP + ":80");
        }

        // Request that we connect to the right access point and break out of the connecting loop when we are connected.
        if (!setCurrentAccessPoint(wifiManager, connectivityManager, ssid, mServer.getWifiPSK(), networkCallback)) {
            Log.i("Connection", "connectToObserVRWifi: setCurrentAccessPoint failed");
            return;
        }

        // It may take some extra time to connect to the device, so we retry this procedure if necessary.
        deadlineMS = System.currentTimeMillis() + 20 * 1000;
        retryConnectAtMS = System.currentTimeMillis() + 10000;
        while (!cancelling && System.currentTimeMillis() < deadlineMS) {
            String currentSSID = WifiHelper.getCurrentSSID(wifiManager);
            if (!currentSSID.equals("<unknown ssid>") && !currentSSID.equals(ssid) && System.currentTimeMillis() > retryConnectAtMS) {
                // Call again just in case it failed during the secure access point connection process.
                Log.i("Connection", "connectToObserVRWifi: setCurrentAccessPoint retrying");
                retryConnectAtMS = System.currentTimeMillis() + 10000;
                setCurrentAccessPoint(wifiManager, connectivityManager, ssid, mServer.getWifiPSK(), networkCallback);
            }

            try {
                // Connected to the SSID and an IP has been assigned
                if (ssid.equals(WifiHelper.getCurrentSSID(wifiManager)) && wifiManager.getDhcpInfo() != null && DeviceSearcher.getIpAddress(wifiManager) != null) {
                    // Sometimes the O/S will lose the route, so we make sure we have a good connection.
                    availableOverWifi = DeviceSearcher.isAnyRoutable(
                        // Specify the IP because we will not be connected over the default wifi (as is normal situation when configuring device)
                        RemoteServer.OBSERVR_IP, 80,
                        NetworkHelper.getWifiNetworks(mApplicationContext),
                        1200
                    );
                    if (availableOverWifi) {
                        Log.i("Connection", "connectToObserVRWifi: IP assigned by DHCP, device available");
                        mLogger.addInfo("IP assigned by DHCP and ObserVR1000 is available.");
                        break;
                    }
                }

                Thread.sleep(200);
            } catch (InterruptedException e) {
                Log.i("Connection", "connectToObserVRWifi: Aborting DHCP wait due to interrupt");
                mLogger.addInfo("Aborting DHCP wait due to interrupt");
                // An interrupt ends the wait early; the SSID and route checks below still run.
                break;
            }
        }

        if (cancelling) return;  // No need to check connectivity to IP if user wants us to abort.

        // A timeout is only logged; the SSID check below decides whether to go on.
        if (System.currentTimeMillis() >= deadlineMS) {
            Log.i("Connection", "connectToObserVRWifi: Timed out waiting for system to connect to wifi");
            getLogger().addInfo("Timed out waiting for system to connect to wifi " + ssid);
        }

        mLogger.addInfo(WifiHelper.getConnectivityDiagnostics(connectivityManager));
        mLogger.addInfo("Active wifi SSID is " + WifiHelper.getCurrentSSID(wifiManager));

        // If we are not connected to the desired SSID we cannot connect.
        if (!ssid.equals(WifiHelper.getCurrentSSID(wifiManager))) {
            Log.i("Connection", "connectToObserVRWifi: Unable to connect to " + ssid);
            getLogger().addWarning("Unable to connect to SSID " + ssid);
            return;
        }

        // May be null; the connectivity report below is then skipped.
        Network wifiNetwork = NetworkHelper.getWifiNetwork(mApplicationContext, mServer.getAddress(), mServer.getPort());

        availableOverDefault = DeviceSearcher.isRoutable(
            // Traditionally we check the default connection first, but due to O/S issues we do a fast check
            // of the wifi network above.
            mServer.getAddress(), mServer.getPort(),
            null
        );
        // Keeps a success from the wait loop. Otherwise it tries the default route, then each wifi
        // network for up to 3 s.
        availableOverWifi = availableOverWifi || availableOverDefault || DeviceSearcher.isAnyRoutable(
            // Also try to check explicitly, this won't take very long to run.
            mServer.getAddress(), mServer.getPort(),
            NetworkHelper.getWifiNetworks(mApplicationContext),
            3000
        );


        if (wifiNetwork != null && availableOverWifi) {
            // Let the system know we are on the right network, since the DHCP assigned address does not have internet access
            // this will allow us to keep this wifi connection.
            Log.i("Connection", "connectToObserVRWifi: reportNetworkConnectivity");
            connectivityManager.reportNetworkConnectivity(wifiNetwork, true);
        }

        Log.i("Connection", "connectToObserVRWifi: Connected to ObserVR1000 (default: " + (availableOverDefault ? "yes" : "no") + ", wifi: " + (availableOverWifi ? "yes" : "no") + ")");
        mLogger.addInfo("Connected to ObserVR1000 (default: " + (availableOverDefault ? "yes" : "no") + ", wifi: " + (availableOverWifi ? "yes" : "no") + ")");

        String proxyMode = getProxyMode();
        mLogger.addInfo("Using proxy mode :" + proxyMode);
        // Examples: auto with wifi-only reach starts the proxy. auto or disable with default reach
        // uses the direct URL. disable with wifi-only reach also uses the direct URL. enable
        // always proxies, even when nothing answered.
        if (PROXY_MODE_ENABLE.equals(proxyMode) || (!availableOverDefault && availableOverWifi &&
            !cancelling && !PROXY_MODE_DISABLE.equals(proxyMode))
        ) {
            // Start the proxy when it is forced on, or when the device is only reachable over the wifi network
            Log.i("Connection", "connectToObserVRWifi: starting proxy");
            mLogger.addInfo("Starting proxy");
            startProxy();
            mIsRoutable = true;
        } else if (availableOverDefault || (PROXY_MODE_DISABLE.equals(proxyMode) && availableOverWifi)) {
            // Good, use the same address that we normally use so we don't have to start a proxy.
            setUrl(mServer.getUrl().getFullUrl());
            mIsRoutable = true;
        } else {
            // Failed lookup even though the wifi is now turned on.
            Log.i("Connection", "connectToObserVRWifi: not available, unable to connect to " + ssid);
            mLogger.addInfo("Unable to connect to " + ssid);
        }
    }

    /**
     * An unset or empty preference means "auto"; any unknown value behaves like "auto" too.
     */
    private String getProxyMode() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mApplicationContext);
        String mode = prefs.getString(PREF_PROXY_MODE, PROXY_MODE_AUTO);
        if (TextUtils.isEmpty(mode)) {
            return PROXY_MODE_AUTO;
        }

        return mode;
    }

    /**
     * Replaces any existing proxies: HTTP from local port 5000 to the server's address and port,
     * websocket from local 8097 to the device's 8097. mUrl becomes the HTTP proxy's URL, and
     * mUsingProxy stays true from here on.
     */
    private void startProxy() {
        mUsingProxy = true;
        if (mHttpProxy != null) {
            Log.i("Connection", "startProxy: stopping existing proxy");
            mHttpProxy.stop();
        }
        mHttpProxy = new SimpleProxyServer(mApplicationContext);
        Log.i("Connection", "startProxy: starting proxy");
        mHttpProxy.start(PROXY_PORT, mServer.getAddress(), mServer.getPort());

        if (mWebSocketProxy != null) {
            Log.i("Connection", "startProxy: stopping existing WS proxy");
            mWebSocketProxy.stop();
        }
        mWebSocketProxy = new SimpleProxyServer(mApplicationContext);
        Log.i("Connection", "startProxy: starting WS proxy");
        mWebSocketProxy.start(WEBSOCKET_PORT, mServer.getAddress(), WEBSOCKET_PORT);

        Log.i("Connection", "startProxy: setting proxy URL");
        setUrl(mHttpProxy.getUrl());
    }
}
