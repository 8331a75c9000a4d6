/*
 * Keeps the single shared model behind the remote-server list screen and the camera dialog: header
 * and RemoteServer rows, a dictionary that indexes servers by several kinds of key, the
 * saved-server file, a Wi-Fi state snapshot, a Bluetooth LE scan-and-connect loop for cameras, and
 * an HTTP client for the connected server's recorder API. DeviceSearcher runs on a background
 * HandlerThread that onAttach creates and onDetach tears down. It reports through the
 * SearchListener callbacks, which update the dictionary at once and post list edits to the UI
 * handler. Saves, deletes and shortcut lookups go through that background handler, so they need an
 * attached view. refreshConnectionStatus recomputes row status and can start a self-rescheduling
 * recorder status poll. Camera scans repeat on bluetoothHandler between onCameraAttach and
 * onCameraDetach, and GATT callbacks chain each camera's notification setup and queued writes.
 */
package com.alrivo.ui.remote;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alrivo.R;
import com.alrivo.helpers.WifiHelper;
import com.alrivo.ui.MainMenuActivity;
import com.alrivo.ui.camera.CameraListDialogFragment;
import com.alrivo.ui.camera.DeviceAdapter;
import com.alrivo.ui.camera.GoProDevice;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DeviceSearcher.SearchListener so the searcher can deliver LAN and Wi-Fi discoveries
 * and refresh-icon requests here; one instance is shared through getPresenter.
 */
public class ServerListPresenter implements DeviceSearcher.SearchListener {
    private static final String TAG = "ServerListPresenter";

    /**
     * Number of levels passed to WifiManager.calculateSignalLevel, so stored signal strengths run
     * from 0 to 9.
     */
    private static final int WIFI_STRENGTH_COUNT = 10;
    /**
     * Intent action the app shortcuts built below use to open ServerListActivity.
     */
    public static final String ACTION_REMOTE_INTERFACE = "com.alrivo.RemoteInterface";

    // CAMERA FIELDS
    private static final int BLUETOOTH_SCAN_PERIOD = 5000;
    /**
     * Content type for every POST body that sendHttpRequest sends.
     */
    static final MediaType JSON
            = MediaType.get("application/json; charset=utf-8");

    /**
     * Carries the scan stop and restart timers, and every UI update that comes from GATT
     * callbacks.
     */
    public Handler bluetoothHandler;
    /**
     * Holds the waiting recorder status poll; processRecorderStatus clears it and posts a fresh
     * one after each parsable reply.
     */
    Handler recordingStatusHandler;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner bluetoothLeScanner;
    private boolean bluetoothScanning;
    /**
     * Shared by the scan callback, the GATT callbacks and deviceAdapter; adapter rows are
     * addressed by their index in this list.
     */
    public final List<GoProDevice> goProDevices;
    public DeviceAdapter deviceAdapter;

    // NETWORK
    private OkHttpClient httpClient;

    // LOCAL STATE
    private static ServerListPresenter mPresenter;

    private ServerListActivity mView;
    private Context mApplicationContext;
    private AlriVoWebView mWebView;

    private ServerListHeaderItem mDiscoveringHeader;
    private ServerListHeaderItem mNewServerItem;
    private ServerListHeaderItem mSavedHeader;

    /**
     * Camera dialog; the scan loop, the GATT callbacks and status updates all call into it.
     */
    private CameraListDialogFragment mFragment;

    /**
     * Server open in the edit form; null means the next onSaveServerDetails creates a server. It
     * is cleared on the UI thread once a save has placed its row.
     */
    RemoteServer mEditingItem = null;

    private WifiManager _wifiManager;

    /**
     * Finds servers by several kinds of key: a server's toString(), "address:port" for LAN
     * discoveries, and the Wi-Fi SSID for access-point discoveries. More than one key can point at
     * the same server, which is why onDeleteServer compares values.
     */
    private HashMap<String,RemoteServer> serverDictionary = new HashMap<>();
    /**
     * Persisted servers from servers.json; their order sets the order of rows in the saved block
     * of mAllServers.
     */
    private RemoteServerList mSavedServers;

    private HandlerThread mBackgroundHandlerThread;
    private Handler mBackgroundHandler;
    private Handler mUiHandler;
    /**
     * Makes only the first onAttach show the refreshing indicator.
     */
    private boolean mFirstSearch = true;

    private DeviceSearcher mSearcher;

    boolean serverListReady = false;
    /**
     * Snapshot from saveUserWifiState of which configured networks were enabled, keyed by network
     * id; it is null until the first snapshot and is not replaced after that.
     */
    private SparseBooleanArray mWifiEnabledMap;
    /**
     * Network id connected when the snapshot was taken, or -1 if there was none;
     * restoreOriginalWifiState returns to it only when it is 0 or more.
     */
    private int mPreviousWifiNetworkId = -1;

    /**
     * Server that refreshConnectionStatus shows as connecting; set through setConnectingServer.
     */
    private RemoteServer connectingServer = null;
    public Connection mCurrentConnection;

    /**
     * Rows the view shows, in the order saved header, saved servers, new-server item, discovered
     * header, then discovered servers appended as they are found; list changes after construction
     * are posted to mUiHandler.
     */
    private List<ServerListItem> mAllServers;

    /**
     * Returns the one shared presenter, creating it on the first call with the given context;
     * later calls ignore their context argument.
     */
    static synchronized ServerListPresenter getPresenter(Context context) {
        if (mPresenter == null) {
            mPresenter = new ServerListPresenter(context);
        }
        return mPresenter;
    }
    /**
     * Disconnects the current connection if there is one; the presenter and its lists stay in
     * place for the next getPresenter call.
     */
    public static synchronized void terminate() {
        if (mPresenter != null) {
            if (mPresenter.mCurrentConnection != null) {
                mPresenter.mCurrentConnection.disconnect();
            }
        }
    }

    /**
     * On API 26 and later, asks the launcher to pin the shortcut unless a pinned dynamic shortcut
     * already has the same long label; on older versions, or when pinning is unsupported, it does
     * nothing.
     */
    public static void pinShortcut(Context context,ShortcutInfo shortcut) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            ShortcutManager shortcutManager = context.getApplicationContext().getSystemService(ShortcutManager.class);
            if (shortcutManager != null && shortcutManager.isRequestPinShortcutSupported()) {
                for (ShortcutInfo s:shortcutManager.getDynamicShortcuts()) {
                    if (s.isPinned()) {
                        if (s.getLongLabel().equals(shortcut.getLongLabel())) {
                            return;
                        }
                    }
                }
                shortcutManager.requestPinShortcut(shortcut, null);
            }
        }
    }

    /**
     * Builds state in this order: the searcher, the empty camera list, the handlers, the HTTP
     * client, then the server list loaded from servers.json. Setting mPresenter here as well makes
     * a directly constructed instance the shared one.
     */
    ServerListPresenter(Context applicationContext) {
        super();
        mPresenter = this;
        // The no-argument Handler binds to the looper of the calling thread, so that thread must
        // have one; every mAllServers change and view notification runs here.
        mUiHandler = new Handler();
        mApplicationContext = applicationContext;
        mSearcher = new DeviceSearcher(mApplicationContext,this);

        // BLUETOOTH FIELDS
        goProDevices = new ArrayList<>();

        // INIT LOCAL STATE
        bluetoothHandler = new Handler();
        recordingStatusHandler = new Handler();

        // NETWORK FIELDS
        httpClient = new OkHttpClient();

        // INIT SERVER LIST
        initServerList();
    }
    /**
     * Must alternate with onDetach, because a second attach without a detach still finds the old
     * thread and throws. It starts a fresh background HandlerThread, posts the searcher start to
     * it, and hands the current list to the view straight away so saved servers show before any
     * discovery.
     */
    public synchronized void onAttach(ServerListActivity view) {
        if (mBackgroundHandlerThread != null || mBackgroundHandler != null) {
            throw new RuntimeException("Background thread was not cleaned up properly");
        }
        mView = view;
        if (mFirstSearch) {
            Log.i(TAG, "onAttach: showing indicator for first search");
            showRefreshingIcon();
            mFirstSearch = false;
        }
        mBackgroundHandlerThread = new HandlerThread("VRServerListHandlerThread");
        mBackgroundHandlerThread.start();

        mBackgroundHandler = new Handler(mBackgroundHandlerThread.getLooper());
        // The searcher starts on the background looper, so its work stays off the UI thread.
        mBackgroundHandler.post(mSearcher::start);
        mView.updateServerList(mAllServers);
    }
    /**
     * Stops the searcher and quits the background thread; nulling the thread and handler is what
     * lets the next onAttach pass its check. Calling it without an earlier onAttach throws.
     */
    public synchronized void onDetach() {
        if (mSearcher == null || mBackgroundHandlerThread == null || mBackgroundHandler == null) {
            throw new RuntimeException("Presenter was not set up properly");
        }
        mSearcher.stop();

        mBackgroundHandlerThread.quit();
        mBackgroundHandlerThread = null;
        mBackgroundHandler = null;
    }
    /**
     * Pausing and resuming only stop and resume the searcher; the background thread keeps running.
     */
    public void pauseSearch() {
        mSearcher.stop();
    }
    public void resumeSearch() {
        mSearcher.resume();
    }
    /**
     * After 500 ms on the background thread, reconnects the current connection when its server's
     * SSID equals the network now joined, then restarts the searcher so discovery runs on the new
     * network. It does nothing while no view is attached, because the background handler is null
     * then.
     */
    public synchronized void notifyWiFiConnected() {
        Log.i(TAG, "notifyWiFiConnected: Resetting searcher");
        if (mBackgroundHandler != null) {
            mBackgroundHandler.postDelayed(() -> {
                if (mCurrentConnection != null && mCurrentConnection.getServer().getWifiSSID() != null &&
                        mCurrentConnection.getServer().getWifiSSID().equals(WifiHelper.getCurrentSSID(mApplicationContext))) {
                    mCurrentConnection.reconnect(null);
                }
                if (mSearcher != null) {
                    mSearcher.stop();
                    showRefreshingIcon();
                    mSearcher.start();
                }
            }, 500);
        }
    }
    /**
     * Looks up the Wi-Fi service once through the application context and caches it; callers still
     * check for null, since the lookup can return null.
     */
    private WifiManager getWifiManager() {
        if (_wifiManager == null) {
            _wifiManager = (WifiManager)mApplicationContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        return _wifiManager;
    }
    /**
     * Forwards the scan-complete event to the searcher on the background thread; it is ignored
     * while detached.
     */
    public synchronized void notifyWifiScanComplete() {
        Log.i(TAG, "notifyWifiScanComplete()");
        if (mBackgroundHandler != null && mSearcher != null) {
            mBackgroundHandler.post(() -> {
                mSearcher.notifyWifiScanComplete();
            });
        }
    }
    /**
     * Records the Wi-Fi setup before the app switches networks. Only the first call takes the
     * snapshot, so later calls cannot replace the original state with one the app itself produced.
     */
    public void saveUserWifiState() {
        // Save wifi state
        WifiManager wifiManager = getWifiManager();
        if (wifiManager == null) {
            return;
        }
        if (mWifiEnabledMap == null) {
            mWifiEnabledMap = new SparseBooleanArray();
            List<WifiConfiguration> networks = wifiManager.getConfiguredNetworks();
            for (WifiConfiguration w: networks) {
                // A network counts as enabled unless its status is DISABLED, so both CURRENT and
                // ENABLED are stored as true.
                mWifiEnabledMap.put(w.networkId,w.status != WifiConfiguration.Status.DISABLED);
            }
            mPreviousWifiNetworkId = wifiManager.getConnectionInfo() != null ? wifiManager.getConnectionInfo().getNetworkId() : -1;
        }
    }
    /**
     * Undoes the app's network changes: module networks are disabled, networks enabled in the
     * snapshot are enabled again without forcing a connection, and then either the previous
     * network is rejoined or the module network is left. It ends by recomputing connection status
     * for the list.
     */
    public synchronized void restoreOriginalWifiState(boolean reEnableOld) {
        // Restore wifi state
        WifiManager wifiManager = getWifiManager();
        if (wifiManager == null) {
            return;
        }
        Log.i(TAG, "restoreOriginalWifiState: ");

        boolean shouldDisconnect = false;
        int currentNetworkId = wifiManager.getConnectionInfo() != null ? wifiManager.getConnectionInfo().getNetworkId() : -1;

        List<WifiConfiguration> networks = wifiManager.getConfiguredNetworks();
        for (WifiConfiguration w: networks) {

            // Automatically disable any observr networks
            if (w.SSID.startsWith("\"ObserVR1000-")) {
                wifiManager.disableNetwork(w.networkId);

                // Switch away from an observr network if currently connected
                if (w.networkId == currentNetworkId) {
                    shouldDisconnect = true;
                }
            }
            else if (mWifiEnabledMap != null && mWifiEnabledMap.get(w.networkId,false)){
                wifiManager.enableNetwork(w.networkId,false);
            }
        }
        // reEnableOld wins over shouldDisconnect: with a known previous id, the device disconnects
        // and then enables that network with attemptConnect true to steer back to it. Example:
        // snapshot id 4 and reEnableOld true give disconnect, enableNetwork(4, true), reconnect.
        if (mPreviousWifiNetworkId >= 0 && reEnableOld) {
            // Re-enable the old network
            wifiManager.disconnect();
            wifiManager.enableNetwork(mPreviousWifiNetworkId, true);
            wifiManager.reconnect();
        } else if (shouldDisconnect) {
            wifiManager.disconnect();
        }

        refreshConnectionStatus();
    }
    /**
     * Shows the indicator and restarts discovery on the background thread; it relies on onAttach
     * having created mBackgroundHandler.
     */
    public void search() {
        Log.i(TAG, "search()");
        showRefreshingIcon();
        mBackgroundHandler.post(mSearcher::start);
    }


    /**
     * Builds the fixed rows and inserts each saved server just above the new-server item, so saved
     * servers sit between the saved header and that item in file order. Example with saved servers
     * A and B: [saved header, A, B, new-server item, discovered header]. Each saved server is also
     * indexed under its toString() key.
     */
    private void initServerList() {
        mAllServers = new ArrayList<>();
        mAllServers.add(mSavedHeader = new ServerListHeaderItem(mApplicationContext.getString(R.string.connect_saved_devices),false));

        mAllServers.add(mNewServerItem = new ServerListHeaderItem(null,true));
        mAllServers.add(mDiscoveringHeader = new ServerListHeaderItem(mApplicationContext.getString(R.string.connect_discovered_devices),false));

        mSavedServers = new RemoteServerList(mApplicationContext,"servers.json");
        if (mSavedServers.size() > 0) {
            for (RemoteServer server: mSavedServers) {
                serverDictionary.put(server.toString(),server);
                // indexOf is evaluated again on each pass, because every insertion pushes the
                // new-server item down one place.
                mAllServers.add(mAllServers.indexOf(mNewServerItem),server);
            }
        }
    }

    /**
     * Both icon methods post to the UI handler and do nothing while no view is attached.
     */
    @Override
    public void hideRefreshingIcon() {
        if (mView != null) {
            mUiHandler.post(()->{mView.setRefreshingVisibility(false);});
        }
    }
    public void showRefreshingIcon() {
        if (mView != null) {
            mUiHandler.post(()->{mView.setRefreshingVisibility(true);});
        }
    }
    /**
     * Sets the server the next onSaveServerDetails call updates; null makes the next save create a
     * server.
     */
    public void setEditItem(RemoteServer server) {
        mEditingItem = server;
    }
    /**
     * Writes the form values into the edited server, or into a new one, marks it saved, files it
     * again in serverDictionary, moves its row on the UI thread and writes servers.json on the
     * background thread. A server that was not yet saved, such as a discovered one, joins the
     * saved list here. It needs an attached view, because the file write goes through the
     * background handler.
     */
    public void onSaveServerDetails(String friendlyName,
                                    String serialNumber,
                                    String remoteAddress,
                                    int remotePort,
                                    String remotePsk,
                                    String description,
                                    boolean accessPointMode) {
        if (mEditingItem == null) {
            mEditingItem = new RemoteServer();
            mSavedServers.add(mEditingItem);
        } else if (!mEditingItem.saved) {
            mSavedServers.add(mEditingItem);
        }
        // The old key is removed before the fields change, since toString() may depend on them;
        // the put after the updates stores the server under its new key.
        serverDictionary.remove(mEditingItem.toString());
        mEditingItem.saved = true;
        mEditingItem.mName = friendlyName;
        mEditingItem.mSerialNumber = serialNumber;
        mEditingItem.mAddress = remoteAddress;
        mEditingItem.mPort = remotePort;
        mEditingItem.mPsk = StringEscapeUtils.unescapeJson(remotePsk);
        mEditingItem.mDescription = description;
        mEditingItem.mAccessPointMode = accessPointMode;
        serverDictionary.put(mEditingItem.toString(),mEditingItem);
        mUiHandler.post(() -> {
            mAllServers.remove(mEditingItem);
            // The row goes right after the saved header, at the server's position in the saved
            // list. Example: saved header at 0 and the server at saved index 1 give row 2.
            // Removing it first keeps an edit of an existing row from leaving a duplicate.
            mAllServers.add(mAllServers.indexOf(mSavedHeader) + 1 + mSavedServers.indexOf(mEditingItem),mEditingItem);
            if (mView != null) {
                mView.notifyServerListUpdated();
            }
            // Cleared only after the posted work has used it, because the lambda reads the field
            // rather than a copy.
            mEditingItem = null;
        });
        mBackgroundHandler.post(()->{mSavedServers.saveToFile();});
    }
    /**
     * Removes the server from the saved list, from every dictionary key that maps to that same
     * object and from the rows, then rewrites servers.json in the background.
     */
    public synchronized void onDeleteServer(RemoteServer server) {
        mSavedServers.remove(server);
        // Looping over a copied key array lets entries be removed inside the loop without
        // disturbing the map's own iterator; == compares identity because one server can sit under
        // several keys.
        for (Object key : serverDictionary.keySet().toArray()) {
            if (serverDictionary.get(key) == server) {
                serverDictionary.remove(key);
            }
        }
        mUiHandler.post(()->{
            mAllServers.remove(server);
            if (mView != null) {
                mView.notifyServerListUpdated();
            }
        });
        mBackgroundHandler.post(()->{mSavedServers.saveToFile();});
    }

    /**
     * Matches a LAN discovery to a known server by serial number, then by "address:port", then by
     * the prefixed serial key for module devices; the first hit wins. An unmatched device becomes
     * a new unsaved server keyed by "address:port" and appended to the list. A matched one is
     * updated in place and its row refreshed.
     */
    @Override
    public void onDeviceDiscovered(String deviceAddress, int devicePort, String deviceName, int deviceType, String serialNumber) {
        Log.i(TAG, "onDeviceDiscovered: " + serialNumber);
        String existingUrl = null;
        // Find matching server
        if (serverDictionary.containsKey(serialNumber)) {
            existingUrl = serialNumber;
        }
        else if (serverDictionary.containsKey(deviceAddress + ":" + devicePort)) {
            existingUrl = deviceAddress + ":" + devicePort;
        }
        else if (deviceType == RemoteServer.DEVICE_OBSERVR && serverDictionary.containsKey("ObserVR1000-" + serialNumber)) {
            // A type 1 device with the same serial number as a known OBSERVR module reuses the existing module
            existingUrl = "ObserVR1000-" + serialNumber;
        }

        RemoteServer server;
        if (existingUrl != null) {
            server = serverDictionary.get(existingUrl);
        }
        else {
            server = new RemoteServer();
        }

        server.mLastSeen = new Date();
        server.mSerialNumber = serialNumber;

        server.deviceType = deviceType;
        // Saved servers keep the name, address and port the user entered; only unsaved ones take
        // the discovered values. The name for an unsaved device is the type label, "-" and the
        // serial, or the label alone when there is no serial.
        if (!server.saved) {
            server.mName = RemoteServer.getDeviceTypeLabel(mApplicationContext,deviceType) + (serialNumber != null ? "-" + serialNumber : "");
            server.mAddress = deviceAddress;
            server.mPort = devicePort;

        }
        // When the server's toString() no longer equals the key it was found under, it is filed
        // again under the new key so later lookups still find it.
        if (existingUrl != null && !existingUrl.equals(server.toString())) {
            serverDictionary.remove(existingUrl);
            serverDictionary.put(server.toString(),server);
        }

        // Only a new server gets an empty description and an "address:port" key; matched servers
        // keep both.
        if (existingUrl == null) {
            server.mSerialNumber = serialNumber;
            server.deviceType = deviceType;
            server.mDescription = "";
            serverDictionary.put(deviceAddress + ":" + devicePort, server);
            mUiHandler.post(() -> {
                mAllServers.add(server);
                if (mView != null) {
                    mView.notifyServerListItemInserted(mAllServers.indexOf(server));
                }
            });
        }
        else{
            mUiHandler.post(() -> {
                if (mView != null) {
                    mView.notifyServerListItemChanged(mAllServers.indexOf(server));
                }
            });
        }


    }
    /**
     * Replaces the app's dynamic shortcuts with one fixed remote-interface entry plus saved
     * servers from the list, most recently connected first. The check before each add ends the
     * loop once four server shortcuts exist: counts 0 to 3 each admit one, and a count of 4
     * breaks. Unsaved servers are skipped and do not count. It runs only on API 25 and later.
     */
    public void updateAppShortcuts() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = mApplicationContext.getSystemService(ShortcutManager.class);

            List<ShortcutInfo> shortcuts = new ArrayList<>();

            // The two-intent array puts the main menu, with its task cleared, under the
            // remote-interface screen; the last intent in the array is the one launched.
            shortcuts.add(new ShortcutInfo.Builder(mApplicationContext,"RemoteInterface")
                    .setShortLabel("Remote Interface")
                    .setLongLabel("Remote Interface")
                    .setIcon(Icon.createWithResource(mApplicationContext,R.drawable.icon_observr))
                    .setIntents(new Intent[]{
                            new Intent(Intent.ACTION_MAIN, Uri.EMPTY, mApplicationContext, MainMenuActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK),
                            new Intent(ACTION_REMOTE_INTERFACE,null,mApplicationContext, ServerListActivity.class)
                    })
                    .build());
            List<RemoteServer> displayedServers = new ArrayList<>();
            for (ServerListItem item: mAllServers) {
                if (item instanceof RemoteServer) {
                    displayedServers.add((RemoteServer)item);
                }
            }
            // Descending by mLastConnectionMS, so the largest timestamp comes first.
            Collections.sort(displayedServers,(s1, s2) -> {
                return Long.compare(s2.mLastConnectionMS,s1.mLastConnectionMS);
            });
            int shortcutCount = 0;
            for (RemoteServer server: displayedServers) {
                if (shortcutCount > 3) {
                    break;
                }
                if (!server.saved) {
                    continue;
                }
                ShortcutInfo shortcut = getShortcutInfo(server);
                shortcuts.add(shortcut);
                shortcutCount ++;
            }
            shortcutManager.setDynamicShortcuts(shortcuts);
        }
    }

    /**
     * Builds the shortcut from the server's name, SSID, full URL, id and icon; the result can be
     * null, as the overload below shows.
     */
    public ShortcutInfo getShortcutInfo(RemoteServer server) {
        return getShortcutInfo(server.getFriendlyName(),server.getWifiSSID(),server.getUrl().getFullUrl(),server.mId,server.getIconResource());
    }
    /**
     * Returns null below API 25, or when the title is null or empty after prefix removal. A title
     * made of the module prefix plus more text loses the prefix so the label shows only the rest,
     * while a title equal to the prefix alone stays as it is. The shortcut opens
     * ServerListActivity with a custom-scheme URI whose body is the network name, or the URL when
     * there is no network name.
     */
    public ShortcutInfo getShortcutInfo(String title,String networkName,String URI,String id,int iconResource) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return null;
        }
        if (title != null && title.startsWith("ObserVR1000-") && title.length() > "ObserVR1000-".length()) {
            title = title.substring("ObserVR1000-".length());
        }
        if (title == null || title.equals("")) {
            return null;
        }
        String link = networkName;
        if (networkName == null) {
            link = URI;
        }
        return new ShortcutInfo.Builder(mApplicationContext,id)
                .setShortLabel(title)
                .setLongLabel(title)
                .setIcon(Icon.createWithResource(mApplicationContext,iconResource))
                .setIntents(new Intent[]{
                        new Intent(Intent.ACTION_MAIN, Uri.EMPTY, mApplicationContext, MainMenuActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK),
                        new Intent(ACTION_REMOTE_INTERFACE, Uri.parse("alrivo://" + link), mApplicationContext, ServerListActivity.class)
                })
                .build();
    }
    /**
     * Resolves a shortcut target to a server on the background thread and asks the view to connect
     * to it. The target may be "reconnect", "reconnect|" plus an id, a server id, a module SSID
     * with an optional "/..." tail, or the URL or SSID of a known server. The server rows are
     * copied on the calling thread before posting, so the lookup sees the list as it stood at the
     * call.
     */
    public void connectFromShortcut(String shortcutTarget) {
        getWifiManager();

        List<RemoteServer> knownServers = new ArrayList<>();
        for (ServerListItem item: mAllServers) {
            if (item instanceof RemoteServer) {
                knownServers.add((RemoteServer)item);
            }
        }
        mBackgroundHandler.post(() -> {
            String target = shortcutTarget;
            // A plain "reconnect" goes straight back to the current URL when the current server's
            // SSID is the joined network and the connection answers; otherwise it falls through to
            // the lookups below.
            if ("reconnect".equals(target)) {
                if (mCurrentConnection != null && WifiHelper.ssidMatchesCurrent(mCurrentConnection.getServer().getWifiSSID(),mApplicationContext)) {
                    if (mCurrentConnection.isAvailable(true)) {
                        mUiHandler.post(()-> mView.launchUrl(mCurrentConnection.getUrl()));
                        return;
                    }
                }
            }
            RemoteServer server = null;
            // Any target starting with "reconnect" reuses the current connection's server when
            // there is one; only without a connection is the "reconnect|" prefix removed so the
            // rest is looked up as an id. Example: "reconnect|abc" with no connection leaves
            // target "abc".
            if (target.startsWith("reconnect") && mCurrentConnection != null) {
                server = mCurrentConnection.getServer();
            } else if (target.startsWith("reconnect|")) {
                target = target.substring("reconnect|".length());
            }
            if (server == null) {
                // Look for an EXISTING matching server
                for (RemoteServer s : knownServers) {
                    if (s.mId.equals(target)) {
                        server = s;
                        break;
                    }
                }
            }
            // A tail is cut at the first slash when that slash comes after the prefix and at least
            // one more character; a target with no slash, or with a slash right after the prefix,
            // is used whole as the SSID.
            if (server == null && target.startsWith("ObserVR1000-") && target.length() > "ObserVR1000-".length()) {
                // If we've been sent a full URL including the wifi SSID, strip it to just the SSID
                String ssid = target;
                if (target.indexOf("/") > "ObserVR1000-".length()) {
                    ssid = target.substring(0,target.indexOf("/"));
                }

                for (RemoteServer s: knownServers) {
                    // ssid is wrapped in double quotes before comparing, so it matches a server
                    // whose getWifiSSID() returns the quoted form.
                    if (("\"" + ssid + "\"").equals(s.getWifiSSID())) {
                        server = s;
                        break;
                    }
                }
                // An unknown module SSID is added as a saved type 1 server. It is inserted just
                // above the new-server item, at the end of the saved block.
                if (server == null) {
                    // Add the server if it wasn't found
                    server = new RemoteServer();
                    server.mWifiName = ssid;
                    server.saved = true;
                    server.deviceType = RemoteServer.DEVICE_OBSERVR;
                    server.mName = ssid; // TODO: Get name
                    server.mAddress = "observr1000";
                    server.mSerialNumber = ssid.substring("ObserVR1000-".length()); // TODO: Get serial number
                    mSavedServers.add(server);
                    // The file write is posted to the same background thread this task runs on, so
                    // it happens after this task returns; the dictionary and row updates go to the
                    // UI thread, which owns list changes.
                    mBackgroundHandler.post(()->{
                        mSavedServers.saveToFile();
                    });

                    // The effectively final copies are needed because server and ssid are
                    // reassigned earlier in the lambda.
                    String finalSsid = ssid;
                    RemoteServer finalServer = server;
                    mUiHandler.post(()->{
                        serverDictionary.put(finalSsid, finalServer);
                        mAllServers.add(mAllServers.indexOf(mNewServerItem),finalServer);
                        if (mView != null) {
                            mView.notifyServerListItemInserted(mAllServers.indexOf(finalServer));
                        }
                    });
                }
            }
            // Last lookup: a target equal to a known server's full URL or Wi-Fi SSID.
            if (server == null) {
                for (RemoteServer s : knownServers) {
                    // If we get a URL, look for a server with the same location
                    if (target.equals(s.getUrl().getFullUrl()) || target.equals(s.getWifiSSID())) {
                        server = s;
                        break;
                    }
                }
            }

            // An unmatched target is parsed as a URL. When DeviceSearcher.isRoutable accepts its
            // address and port, the user is told to add the device first and nothing else happens.
            // An unmatched target that is not routable falls through to the unable-to-connect
            // message.
            if (server == null){
                // A server for the URL wasn't found in our existing list
                // and the URL is routable, so ask the user to add the device first.
                ParsedUrl url = new ParsedUrl(target);
                if (DeviceSearcher.isRoutable(url.getAddress(),url.getPort(),null)) {
                    Toast.makeText(mApplicationContext,mApplicationContext.getString(R.string.add_device_to_connect_to) + url.getFullUrl() + ".",Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if (server != null) {
                RemoteServer finalServer = server;
                mUiHandler.post( () -> {
                    if (mView != null) {
                        mView.connectToServer(finalServer);
                    }
                });

            } else {
                Toast.makeText(mApplicationContext,mApplicationContext.getString(R.string.unable_to_connect_to) + target,Toast.LENGTH_LONG).show();
            }
        });

    }
    /**
     * Recomputes each server row's connected and connecting flags from the Wi-Fi state on the UI
     * thread and notifies only the rows that changed. When no status poll is running and a
     * connection exists, a new thread checks availability and, if the server answers, starts
     * getRecorderStatus. It does nothing while no view is attached.
     */
    public void refreshConnectionStatus() {
        if (mBackgroundHandler == null) {
            return;
        }
        List<RemoteServer> changedItems = new ArrayList<>();
        WifiManager wifiManager = getWifiManager();
        // WifiInfo returns the SSID in quotes, and it is compared with getWifiSSID() below as it
        // is.
        final String currentSSID = wifiManager != null && wifiManager.getConnectionInfo() != null ? wifiManager.getConnectionInfo().getSSID() : null;
        if (!gettingStatusUpdates && mCurrentConnection != null) {
            new Thread(() -> {
                if (mCurrentConnection != null && mCurrentConnection.isAvailable(true)) {
                    recordingStatusHandler.post(this::getRecorderStatus);
                }
            }).start();
        }
        mUiHandler.post(() -> {
            if (mFragment != null) {
                mFragment.updateObserVR();
            }

            // The rules apply in this order for each server: with no Wi-Fi service both flags
            // clear; the connecting server shows as connecting; a server whose SSID equals the
            // current one shows as connected; any other server with a flag set is cleared. Each
            // branch writes only when the flags differ, so unchanged rows cause no notification.
            // Override URLs are dropped only in the two clearing branches.
            for (ServerListItem item: mAllServers) {
                if (item instanceof RemoteServer) {
                    RemoteServer server = (RemoteServer)item;
                    if (wifiManager == null && (server.mConnected || server.mConnecting)) {
                        server.mConnected = false;
                        server.mConnecting = false;
                        server.setOverrideUrl(null);
                        changedItems.add(server);
                    }
                    else if (connectingServer == server) {
                        if (server.mConnected || !server.mConnecting) {
                            server.mConnected = false;
                            server.mConnecting = true;
                            changedItems.add(server);
                        }
                    }
                    else if (currentSSID != null && currentSSID.equals(server.getWifiSSID())) {
                        if (!server.mConnected || server.mConnecting) {
                            server.mConnected = true;
                            server.mConnecting = false;
                            changedItems.add(server);
                        }
                    } else if (server.mConnecting || server.mConnected) {
                        server.mConnecting = false;
                        server.mConnected = false;
                        server.setOverrideUrl(null);
                        changedItems.add(server);
                    }
                }

            }
            // changedItems is filled and read within this same UI-thread task.
            for (RemoteServer server: changedItems) {
                mView.notifyServerListItemChanged(mAllServers.indexOf(server));
            }
        });
    }
    /**
     * Marks which server is connecting, where null clears it, and redraws the status at once.
     */
    public void setConnectingServer(RemoteServer server) {
        Log.i(TAG, "setConnectingServer()");
        connectingServer = server;
        refreshConnectionStatus();
    }

    /**
     * Handles a module access point seen in a Wi-Fi scan. With a serial number, the first
     * dictionary entry that has that serial gets the SSID, time and signal level, and the method
     * stops there. Otherwise the server is looked up by SSID, created when absent with the SSID as
     * name and a fixed host name as address, and appended to the list as a new row.
     */
    @Override
    public void onWifiDiscovered(String ssid, int rssi, String serialNumber, int deviceType) {
        if (serialNumber != null) {
            //If we know the serial number, first look for any servers that
            // have the same serial number as the new one found
            for (Map.Entry<String,RemoteServer> entry: serverDictionary.entrySet()) {
                if (entry.getValue().mSerialNumber != null && entry.getValue().mSerialNumber.equals(serialNumber)) {
                    // If we get a successful wifi signal from anything
                    // with the same serial, reset the last seen signal
                    entry.getValue().mLastSeen = new Date();
                    entry.getValue().mWifiName = ssid;
                    // TODO: Get interface type from broadcast
                    entry.getValue().mSignalStrength = WifiManager.calculateSignalLevel(rssi,WIFI_STRENGTH_COUNT);
                    mUiHandler.post(() -> {
                        if (mView != null) {
                            mView.notifyServerListItemChanged(mAllServers.indexOf(entry.getValue()));
                        }
                    });
                    //Nothing new to display, finish
                    refreshConnectionStatus();
                    return;
                }
            }
        }
        boolean isNew = false;
        RemoteServer server;
        if (serverDictionary.containsKey(ssid)) {
            server = serverDictionary.get(ssid);
        }
        else {
            server = new RemoteServer();
            server.deviceType = deviceType;
            server.mName = ssid;
            server.mAddress = "observr1000";
            serverDictionary.put(ssid,server);
            isNew = true;
        }
        server.mLastSeen = new Date();
        server.mSignalStrength =WifiManager.calculateSignalLevel(rssi,WIFI_STRENGTH_COUNT);
        // For an SSID match this overwrites the stored serial, with null too when none was
        // broadcast.
        server.mSerialNumber = serialNumber;

        boolean finalIsNew = isNew;
        RemoteServer finalServer = server;
        mUiHandler.post(() -> {
            if (finalIsNew) {
                mAllServers.add(finalServer);
                if (mView != null) {
                    mView.notifyServerListItemInserted(mAllServers.indexOf(finalServer));
                }
            }
            else {
                if (mView != null) {
                    mView.notifyServerListItemChanged(mAllServers.indexOf(finalServer));
                }
            }
        });
        refreshConnectionStatus();
    }
    /**
     * Zeroes the signal level of every server with the given serial and refreshes those rows; a
     * null serial matches nothing, because of the null check and equals.
     */
    @Override
    public void onWifiSignalLost(String ssid, String serialNumber) {
        Log.i(TAG, "onWifiSignalLost(): " + ssid);
        // Look for any servers that have the same serial number as the lost one
        for (Map.Entry<String,RemoteServer> entry: serverDictionary.entrySet()) {
            if (entry.getValue().mSerialNumber != null && entry.getValue().mSerialNumber.equals(serialNumber)) {
                // Clear the signal strength of anything with the same serial
                entry.getValue().mSignalStrength = 0;
                mUiHandler.post(() -> {
                    if (mView != null) {
                        mView.notifyServerListItemChanged(mAllServers.indexOf(entry.getValue()));
                    }
                });
            }
        }
    }

    // CAMERA
    public synchronized void onCameraAttach(CameraListDialogFragment view) {
        // A fresh adapter is made over the shared device list each time the dialog attaches, and
        // then the scan loop starts.
        mFragment = view;
        deviceAdapter = new DeviceAdapter(goProDevices, mFragment);
        startCameraScanning();
    }
    /**
     * Cancels the waiting stop and restart timers and stops a running scan; the device list and
     * open GATT connections stay.
     */
    public synchronized void onCameraDetach() {
        bluetoothHandler.removeCallbacksAndMessages(null);
        if (bluetoothScanning) {
            bluetoothLeScanner.stopScan(scanCallback);
            bluetoothScanning = false;
        }
    }
    /**
     * Holds the web view so that onServerDisconnect can close it.
     */
    public synchronized void onWebViewAttach(AlriVoWebView view) {
        mWebView = view;
    }
    public synchronized void onWebViewDetach() {
        mWebView = null;
    }

    /**
     * Runs one 5 s BLE scan filtered to the camera service UUID, then ages the device list and
     * schedules the next run 5 s later, so one cycle takes 10 s until onCameraDetach cancels it.
     * It returns early, with nothing scheduled, to ask for permissions or to request that
     * Bluetooth be turned on.
     */
    public void startCameraScanning() {

        if (!mFragment.checkedBluetoothPermissions) {
            mFragment.checkBluetoothPermissions();
            return;
        }

        if (bluetoothManager == null) {
            bluetoothManager = ContextCompat.getSystemService(mApplicationContext, BluetoothManager.class);
        }
        if (bluetoothAdapter == null) {
            if (bluetoothManager != null) {
                bluetoothAdapter = bluetoothManager.getAdapter();
            }
            else {
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            }
        }
        if (!bluetoothAdapter.isEnabled()) {
            Intent enableBluetoothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            mFragment.startActivityForResult(enableBluetoothIntent, CameraListDialogFragment.REQUEST_ENABLE_BT);
            // The scan starts from onActivityResult once Bluetooth is on.
            return;
        }
        // Resetting foundInScan on each known device lets the scan callback record which devices
        // answer this round.
        if (goProDevices.size() > 0) {
            List<BluetoothDevice> connected = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
            for (GoProDevice device: goProDevices) {
                device.foundInScan = false;
                // A device that is no longer connected may not have been reported via the Gatt callback
                if (device.isConnected && !connected.contains(device.device)) {
                    device.isConnected = false;
                    deviceAdapter.notifyItemChanged(goProDevices.indexOf(device));
                    mFragment.updateRecordAllButton();
                }
            }
        }

        bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();

        ScanFilter scanFilter = new ScanFilter.Builder().setServiceUuid(GoProDevice.GOPRO_UUID).build();
        ScanSettings scanSettings = new ScanSettings.Builder().build();
        List<ScanFilter> scanFilters = new ArrayList<>();
        scanFilters.add(scanFilter);
        bluetoothLeScanner.startScan(scanFilters, scanSettings, scanCallback);
        bluetoothScanning = true;
        mFragment.setScanning(true);

        // Clearing first keeps a restart from leaving an older stop or restart timer queued beside
        // the new one.
        bluetoothHandler.removeCallbacksAndMessages(null);
        bluetoothHandler.postDelayed(() -> {
            bluetoothLeScanner.stopScan(scanCallback);
            bluetoothScanning = false;
            mFragment.setScanning(false);
            // The index advances only when nothing was removed, because a removal shifts the next
            // device into slot i. A device that is neither seen nor connected gains one miss per
            // scan and is removed at DISCONNECTED_SCAN_COUNT. Example: three silent scans give
            // counts 1, 2 and 3, and the device goes after the third.
            for (int i = 0; i < goProDevices.size();) {
                GoProDevice device = goProDevices.get(i);
                if (!device.foundInScan && !device.isConnected) {
                    device.missingCount++;
                }
                if (device.missingCount >= DISCONNECTED_SCAN_COUNT) {
                    goProDevices.remove(i);
                    deviceAdapter.notifyItemRemoved(i);
                    mFragment.updateRecordAllButton();
                } else {
                    i++;
                }
            }
            mFragment.setNoDevicesFound(goProDevices.size() == 0);

            bluetoothHandler.postDelayed(this::startCameraScanning,BLUETOOTH_SCAN_PERIOD);
        }, BLUETOOTH_SCAN_PERIOD);
    }
    /**
     * Number of consecutive missed scans after which a camera that is not connected leaves the
     * list.
     */
    private final int DISCONNECTED_SCAN_COUNT = 3;


    /**
     * Adds each newly seen device and inserts its row; a device already in the list, matched by
     * GoProDevice equality, is marked found in this scan and its miss count is reset.
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            final BluetoothDevice bluetoothDevice = result.getDevice();
            final GoProDevice device = new GoProDevice(bluetoothDevice);
            if (!goProDevices.contains(device)) {
                goProDevices.add(device);
                mFragment.setNoDevicesFound(false);
                deviceAdapter.notifyItemInserted(goProDevices.indexOf(device));
            } else {
                findCamera(bluetoothDevice).foundInScan = true;
                findCamera(bluetoothDevice).missingCount = 0;
            }
        }
    };
    /**
     * Marks the row connecting and opens GATT with autoConnect false, so the system makes one
     * direct attempt; results arrive in gattConnectToDevice.
     */
    public void connectToDevice(GoProDevice device) {
        device.isConnecting = true;
        deviceAdapter.notifyItemChanged(goProDevices.indexOf(device));
        device.device.connectGatt(mApplicationContext, false, gattConnectToDevice);
    }
    /**
     * Drives each camera through a setup chain: connect, service discovery, descriptor read,
     * notification descriptor write, fixed query write, then the device's queued writes. Each step
     * starts from the callback of the one before, so only one GATT operation is pending at a time.
     * Callbacks arrive on a Binder thread, so UI work is posted to bluetoothHandler.
     */
    private final BluetoothGattCallback gattConnectToDevice = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            GoProDevice device = findCamera(gatt.getDevice());
            if (device == null) {
                return;
            }
            // On connect the GATT handle is stored on the device and service discovery begins; the
            // device counts as connected only after onServicesDiscovered.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                device.gatt = gatt;
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // The toast text depends on whether setup had finished: a drop after connection
                // reports a disconnect, a drop before it reports unable to connect.
                // suppressDisconnectToast silences one toast and is reset here, so it covers only
                // this disconnect.
                boolean wasConnected = device.isConnected;
                device.isConnected = false;
                device.isConnecting = false;

                bluetoothHandler.post(() -> {
                    deviceAdapter.notifyItemChanged(goProDevices.indexOf(device));
                });
                bluetoothHandler.post(mFragment::updateRecordAllButton);
                // Closing releases this GATT client; a later connectToDevice opens a new one.
                gatt.close();
                if (mApplicationContext != null && !device.suppressDisconnectToast) {
                    final String message = wasConnected ? 
                            mApplicationContext.getString(R.string.alert_disconnected_from) + device.getDeviceName()
                                    : mApplicationContext.getString(R.string.unable_to_connect_to) + device.getDeviceName();
                    bluetoothHandler.post(() -> Toast.makeText(mApplicationContext, message, Toast.LENGTH_LONG).show());
                }
                device.suppressDisconnectToast = false;
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            // On success, enables local notifications on the query-notify characteristic and reads
            // its first descriptor, whose callback continues the chain; any other status does
            // nothing. isWriting is set before syncDateTime and cleared in onCharacteristicWrite,
            // where the device's write queue is drained.
            if (status==BluetoothGatt.GATT_SUCCESS) {

                BluetoothGattService gattService = gatt.getService(GoProDevice.SERVICE_UUID);
                BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(GoProDevice.QUERY_NOTIFY_UUID);

                gatt.setCharacteristicNotification(characteristic, true);
                gatt.readDescriptor(characteristic.getDescriptors().get(0));

                GoProDevice device = findCamera(gatt.getDevice());
                if (device != null) {
                    device.isConnected = true;
                    device.isConnecting = false;
                    device.isWriting = true;
                    device.syncDateTime();
                }
            }
        }

        // The three-argument form is the callback used before API 33 and the four-argument form
        // the one from API 33; both are overridden so either platform reaches the same code.
        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            onDescriptorRead(gatt, descriptor, status, descriptor.getValue());
        }
        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status, byte[] value) {
            // Writing ENABLE_NOTIFICATION_VALUE to the descriptor makes the peripheral send
            // notifications; setCharacteristicNotification only turns on local delivery.
            gatt.setCharacteristicNotification(descriptor.getCharacteristic(), true);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }

        // After the notification descriptor is written, sends a fixed command payload on the
        // query-write characteristic; the write callback that follows releases the device's queued
        // writes.
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status)
        {
            BluetoothGattService serviKove = gatt.getService(GoProDevice.SERVICE_UUID);
            BluetoothGattCharacteristic comandKove = serviKove.getCharacteristic(GoProDevice.QUERY_WRITE_UUID);
            byte[] payload = new byte[]{0x06, 0x53, 0x46, 0x0a, 0x08, 0x23, 0x0d};
            // Below API 33 the value is set on the characteristic object; from API 33 the
            // value-passing writeCharacteristic overload is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                comandKove.setValue(payload);
                comandKove.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                gatt.writeCharacteristic(comandKove);
            }
            else {
                gatt.writeCharacteristic(comandKove, payload,BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            }
        }
        // Each finished write, whatever its status, clears isWriting and hands the next queued
        // value to the device.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            GoProDevice device = findCamera(gatt.getDevice());
            if (device != null) {
                device.isWriting = false;
                device.writeNextValueFromQueue();
            }
        }
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged(gatt,characteristic, characteristic.getValue());
        }

        // Only a change the device reports as visible (true) redraws its row and the record-all
        // button, posted to bluetoothHandler.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            GoProDevice device = findCamera(gatt.getDevice());
            if (device != null) {
                if (device.characteristicChanged(value)) {
                    bluetoothHandler.post(() -> {
                        deviceAdapter.notifyItemChanged(goProDevices.indexOf(device));
                        mFragment.updateRecordAllButton();
                    });
                }
            }
        }
    };
    /**
     * Finds the list entry by Bluetooth address string; it returns null when the device has left
     * the list, which the callbacks check before use.
     */
    GoProDevice findCamera(BluetoothDevice bluetoothDevice) {
        for (GoProDevice gopro : goProDevices) {
            if (gopro.device.getAddress().equals(bluetoothDevice.getAddress())) {
                return gopro;
            }
        }
        return null;
    }

    // HTTP API
    public String sendHttpRequest(String endpoint, String verb, String json) {
        // Sends a blocking request to the current connection's URL with the endpoint appended, so
        // callers run it on their own threads. It returns null with no connection or on an I/O
        // error, and otherwise the body text, empty when there is none, whatever the HTTP status.
        Log.i(TAG, "Starting request: " + endpoint);
        if (mCurrentConnection == null) {
            return null;
        }
        else {
            Request.Builder builder = new Request.Builder();
            builder.url(mCurrentConnection.getUrl() + endpoint);
            // Only "POST" gets a body, where a null json is sent as an empty body; any other verb
            // gives a GET, the builder's default.
            if (verb.equals("POST")) {
                if (json == null) {
                    json = "";
                }
                builder.post(RequestBody.create(json,JSON));
            }
            Request request = builder.build();
            // try-with-resources closes the response after the body has been read into a string.
            try (Response response = httpClient.newCall(request).execute()) {
                Log.i(TAG, "Ending request: " + endpoint);
                return response.body() != null ? response.body().string() : "";
            }
            catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
    /**
     * True while a status poll chain is running; refreshConnectionStatus starts one only when it
     * is false, and processRecorderStatus sets it false when the chain stops.
     */
    boolean gettingStatusUpdates = false;
    public boolean serverRecording = false;
    /**
     * Recording start time from the server's startTimeMs field, or 0 when not recording.
     */
    public long serverRecordingStartMs = 0;
    /**
     * Fetches /api/recorder/status on a new thread and passes the result to processRecorderStatus,
     * which schedules the next call.
     */
    public void getRecorderStatus() {
        gettingStatusUpdates = true;
        new Thread(() -> {
            String status = sendHttpRequest("/api/recorder/status", "GET", null);
            processRecorderStatus(status);
        }).start();
    }
    /**
     * On a parsable reply, sets the recording flag and start time, updates the camera dialog on
     * the UI thread and schedules the next poll: every 1000 ms while recording, every 5000 ms
     * otherwise. A null reply or a JSON error ends the chain by clearing gettingStatusUpdates.
     */
    public void processRecorderStatus(String response) {
        if (response != null) {
            // Clearing waiting polls first means a reply from startRecordingOnDaq restarts the
            // timer instead of queuing a second one.
            recordingStatusHandler.removeCallbacksAndMessages(null);
            try {
                final JSONObject status = new JSONObject(response);
                // A reply without a "status" field, or without "startTimeMs" while recording,
                // throws JSONException and stops polling.
                final String statusStr = status.getString("status");
                serverRecording = statusStr.equals("recording");
                if (serverRecording) {
                    serverRecordingStartMs = status.getLong("startTimeMs");
                }
                else {
                    serverRecordingStartMs = 0;
                }

                if (mFragment != null) {
                    mUiHandler.post(() -> {
                        mFragment.updateObserVR();
                    });

                }
                int pingMs = serverRecording ? 1000 : 5000;
                recordingStatusHandler.postDelayed(this::getRecorderStatus,pingMs);
            } catch (JSONException e) {
                e.printStackTrace();
                gettingStatusUpdates = false;
            }
        }
        else {
            gettingStatusUpdates = false;
        }
    }
    /**
     * Sends the current UTC time as a quoted JSON string and then the start command, in order on
     * one thread, so the clock is set before recording begins. The start reply goes through
     * processRecorderStatus like a poll.
     */
    public void startRecordingOnDaq() {
        // The 'Z' is a literal, and it matches the output only because the zone is set to UTC on
        // the next line.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        String timestamp = "\"" + df.format(new Date()) + "\"";
        new Thread(() -> {
            sendHttpRequest("/api/device/time", "POST", timestamp);
            String response = sendHttpRequest("/api/recorder/start", "POST", null);
            processRecorderStatus(response);
        }).start();
    }
    /**
     * Sends the stop command and ignores the reply; the next status poll, if one is running,
     * reports the change.
     */
    public void stopRecordingOnDaq() {
        new Thread(() -> {
            sendHttpRequest("/api/recorder/stop", "POST", null);
        }).start();
    }
    /**
     * Closes the attached web view when the server connection ends; without one nothing happens.
     */
    public void onServerDisconnect() {
        if (mWebView != null) {
            mWebView.finish();
        }
    }
}
