/*
 * Shows the remote servers in a list and drives connections to them through a presenter that is
 * kept across configuration changes. At start the screen waits for four flags: list loaded,
 * location permission answered, Wi-Fi prompt answered and NFC prompt answered. Once all four are
 * set, checkIfServerListReady marks the presenter ready and calls onListReady, which either
 * connects to a serial queued from an incoming intent or shows the info dialog when nothing is
 * saved. Two broadcast receivers, live from onCreate to onDestroy, pass Wi-Fi state and scan
 * results to the presenter and the scan log. A connect attempt reuses or replaces the presenter's
 * current connection, and its callback posts back to the UI thread to open the web view or show a
 * dialog.
 */
package com.alrivo.ui.remote;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrivo.R;
import com.alrivo.databinding.FragmentServerListBinding;
import com.alrivo.diagnostics.LogBuilder;
import com.alrivo.helpers.ArrayHelper;
import com.alrivo.helpers.IconHelper;
import com.alrivo.ui.BaseActivity;
import com.alrivo.ui.EditPreferences;
import com.alrivo.ui.camera.CameraListDialogFragment;

import java.util.List;

public class ServerListActivity extends BaseActivity implements EditServerDialogFragment.EditServerDialogListener {

    private static final String TAG = "ServerListActivity";
    /**
     * Prefix of the intent data that processIntent acts on; the text after it is taken as a device
     * serial, or as the word disconnect.
     */
    private static final String URI_PREFIX = "alrivo://";

    /**
     * Request code that onRequestPermissionsResult matches to recognise the location request.
     */
    private static final int PERMISSION_GRANT_LOCATION = 20;

    /**
     * Collects Wi-Fi, scan and permission events; its text is added to the diagnostics dialog and
     * to the text that dialog shares.
     */
    LogBuilder scanLogger = new LogBuilder("Scan");

    WifiBroadcastReceiver receiver;

    private FragmentServerListBinding binding;

    WifiScanResultsBroadcastReceiver scanReceiver;

    Handler uiThreadHandler;

    private MenuItem mSettingsMenuItem;

    private MenuItem mRefreshMenuItem;

    private MenuItem mInfoMenuItem;

    private MenuItem mCameraMenuItem;

    ConnectivityManager mConnectivityManager;

    DialogFragment mDialog;

    /**
     * Serial from an intent that arrived before the list was ready; onListReady connects to it and
     * clears it, and a later intent replaces it.
     */
    String queuedConnection;

    ServerListPresenter mPresenter;

    FragmentManager fm;

    /**
     * This flag and the three handled flags below are the four conditions checkIfServerListReady
     * waits for; this class only ever sets them to true.
     */
    boolean listLoaded = false;

    /**
     * Stays true unless updateServerList finds a saved RemoteServer; it is never set back to true.
     */
    boolean listIsEmpty = true;

    boolean permissionLocationHandled = false;

    boolean enabledWifiHandled = false;

    boolean enableNfcHandled = false;

    ServerListRecyclerViewAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fm = getSupportFragmentManager();
        setContentView(R.layout.fragment_server_list);
        // The binding's root replaces the layout set just above, so every view is reached through
        // binding.
        binding = FragmentServerListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Created on the main thread, so runnables posted to it later run on the UI thread even
        // when posted from connection callbacks.
        uiThreadHandler = new Handler();
        configureToolbar(getString(R.string.btn_remote_access));
        mConnectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // After a configuration change the presenter returned by
        // onRetainCustomNonConfigurationInstance is reused; on a first start it is null and a
        // presenter is fetched.
        mPresenter = (ServerListPresenter) getLastCustomNonConfigurationInstance();
        if (mPresenter == null) {
            mPresenter = ServerListPresenter.getPresenter(getApplicationContext());
        }
        mPresenter.onAttach(this);

        // Pull-to-refresh starts a presenter search.
        binding.swipeContainer.setOnRefreshListener(mPresenter::search);
        binding.disconnectButtonContainer.setOnClickListener(v -> ServerListActivity.this.disconnectWifi());
        binding.helpButton.setOnClickListener(v -> showHelpDialog());

        // Both receivers are unregistered in onDestroy, so they stay registered for the activity's
        // whole life.
        receiver = new WifiBroadcastReceiver();
        IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(receiver, filter);

        scanReceiver = new WifiScanResultsBroadcastReceiver();
        IntentFilter scanFilter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        registerReceiver(scanReceiver, scanFilter);
        @SuppressLint("WifiManagerPotentialLeak") WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A refused scan is only logged; results, if any, arrive through scanReceiver.
        if (wifiManager != null && !wifiManager.startScan()) {
            scanLogger.addInfo("Wifi scan failed");
        }
        // Handles the launching intent; later intents to this same instance come through
        // onNewIntent.
        processIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        processIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        @SuppressLint("WifiManagerPotentialLeak") WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A missing manager counts as handled, as does Wi-Fi already being on, so readiness never
        // waits on a prompt that is not shown.
        if (wifiManager == null || wifiManager.isWifiEnabled()) {
            enabledWifiHandled = true;
        } else {
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setTitle(R.string.alert_enable_wifi)
                    .setMessage(R.string.alert_enable_wifi_info)
                    .setPositiveButton(R.string.alert_enable_wifi, (dialog, which) -> {
                        // Below Android 10 the app turns Wi-Fi on itself and searches at once;
                        // from Android 10 on it only opens Wi-Fi settings, and the flag is then
                        // set only when a later onStart finds Wi-Fi enabled.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            wifiManager.setWifiEnabled(true);
                            scanLogger.addInfo("User chose to enable wifi from prompt");
                            mPresenter.search();
                            enabledWifiHandled = true;
                            checkIfServerListReady();
                        } else {
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    }).setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                        scanLogger.addInfo("User chose to keep wifi disabled");
                        enabledWifiHandled = true;
                        checkIfServerListReady();
                    }).show();
        }

        // Without fine location a request is made, and the flag is set in
        // onRequestPermissionsResult whatever the answer is.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED) {
            requestLocationPermission();
        } else {
            permissionLocationHandled = true;
        }

        NfcAdapter mNfcAdapter = NfcAdapter.getDefaultAdapter(getApplicationContext());
        // The NFC prompt is skipped when there is no adapter, when NFC is already on, or when the
        // promptForNFC preference is false (it defaults to true).
        if (mNfcAdapter == null || mNfcAdapter.isEnabled() || !sharedPref.getBoolean("promptForNFC", true)) {
            enableNfcHandled = true;
        } else {
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setTitle(R.string.alert_enable_nfc)
                    .setMessage(R.string.alert_enable_nfc_info)
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                        Toast.makeText(getApplicationContext(), R.string.toast_activate_nfc, Toast.LENGTH_LONG).show();

                        startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                        // No readiness check here; opening settings pauses this screen, and
                        // onResume re-checks when the user returns.
                        enableNfcHandled = true;
                    })
                    .setNegativeButton(android.R.string.no, (dialog, which) -> {
                        enableNfcHandled = true;
                        checkIfServerListReady();
                    })
                    .show();
        }

        // Covers the case where no prompt was needed and every flag is already set.
        checkIfServerListReady();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Searching stops while the screen is not in front, and app shortcuts are refreshed from
        // the presenter's current data.
        if (mPresenter != null) {
            mPresenter.pauseSearch();
            mPresenter.updateAppShortcuts();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (mPresenter != null) {
            mPresenter.resumeSearch();
        }

        checkIfServerListReady();
    }

    @Override
    protected void onDestroy() {
        // Receivers are released before the presenter is detached; the retained presenter may
        // still be handed to a new instance after a configuration change.
        unregisterReceiver(receiver);
        unregisterReceiver(scanReceiver);
        mPresenter.onDetach();
        super.onDestroy();

        binding = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMISSION_GRANT_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (!(grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // Denied and cancelled both end here; on Android 13 and later grantResults[0]
                    // is still location because it is first in the request array.
                    onLocationPermissionDenied();
                } else {
                    scanLogger.addInfo("User allowed location permission");
                    mPresenter.search();
                }

                // Set for either outcome, so a denial does not keep the list from becoming ready.
                permissionLocationHandled = true;
                break;
            }
        }
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {

        // Persist presenter in the case of config change.
        return mPresenter;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);


        // Drops an item that the base activity adds.
        menu.removeItem(R.id.action_network_sync);


        // The camera control item is added only on devices that report Bluetooth support.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
            mCameraMenuItem = menu.add(getString(R.string.gopro_camera_control));
            mCameraMenuItem.setIcon(IconHelper.getToolbarIcon(R.drawable.baseline_linked_camera_24));
            mCameraMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        mRefreshMenuItem = menu.add(getString(R.string.refresh_window));
        mRefreshMenuItem.setIcon(IconHelper.getToolbarIcon(R.drawable.ic_refresh_black_24dp));
        mRefreshMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        mInfoMenuItem = menu.add(getString(R.string.info));
        mInfoMenuItem.setIcon(IconHelper.getToolbarIcon(R.drawable.ic_info_outline_black_24dp));
        mInfoMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        mSettingsMenuItem = menu.add(getString(R.string.str_menu_settings));
        mSettingsMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Items are added without ids, so they are matched by reference to the stored MenuItem
        // fields; a refresh with no presenter falls through to the base class.
        if (item == mInfoMenuItem) {
            showInfoDialog();
            return true;
        }
        else if (item == mRefreshMenuItem && mPresenter != null) {
            mPresenter.search();
            return true;
        } else if (item == mSettingsMenuItem) {
            startActivity(new Intent(this, EditPreferences.class));
            return true;
        } else if (item == mCameraMenuItem) {
            showCameraDialog();
            return true;
        }  else {

            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * A queued serial takes priority over the empty-list info dialog; readiness is marked before
     * this is called, so it runs at most once per presenter.
     */
    protected synchronized void onListReady() {
        if (queuedConnection != null) {
            mPresenter.connectFromShortcut(queuedConnection);
            queuedConnection = null;
        } else if (listIsEmpty) {
            showInfoDialog();
        }
    }

    private synchronized void processIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null || (intent.getExtras() == null && intent.getDataString() == null)) return;

        if (intent.getDataString() == null) return;

        if (intent.getDataString().startsWith(URI_PREFIX)) {
            String serial = intent.getDataString().substring(URI_PREFIX.length());
            Log.i(TAG, "processIntent: connecting to " + serial);
            scanLogger.addInfo("Connecting to device specified by intent: " + serial);
            if ("disconnect".equals(serial)) {
                disconnectWifi();
            } // else if list is already ready attempt connection
            else if (mPresenter != null && mPresenter.serverListReady) {
                mPresenter.connectFromShortcut(serial);
            } else {
                queuedConnection = serial;
                Log.i(TAG, "processIntent: queued " + serial);
            }
        }
    }

    private synchronized void checkIfServerListReady() {
        // Because the ready flag lives on the retained presenter, a rotation does not run
        // onListReady a second time.
        if (mPresenter.serverListReady) return;

        if (listLoaded && permissionLocationHandled && enabledWifiHandled && enableNfcHandled) {
            mPresenter.serverListReady = true;
            onListReady();
        }
    }



    protected void requestLocationPermission()
    {
        // On Android 13 and later the notification permission is requested together with location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS}, PERMISSION_GRANT_LOCATION);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_GRANT_LOCATION);
        }
    }


    protected void onLocationPermissionDenied()
    {
        scanLogger.addInfo("User denied location permission");
        Toast.makeText(this, R.string.toast_allow_location, Toast.LENGTH_LONG).show();
    }

    /**
     * Runs off the UI thread. It disconnects the current connection and tells the presenter the
     * web view is detached, or with no connection restores the original Wi-Fi state; the
     * connection notification is cancelled either way.
     */
    public void disconnectWifi() {

        new Thread(() -> {
            if (mPresenter.mCurrentConnection != null) {
                mPresenter.mCurrentConnection.disconnect();
                mPresenter.onWebViewDetach();
            } else {
                mPresenter.restoreOriginalWifiState(true);
            }

            NotificationManagerCompat.from(this).cancel(Connection.NOTIFICATION_ID);
        }).start();
    }

    /**
     * The adapter is built from the first list given; later calls only notify it, so they show new
     * items only if that first list was changed in place.
     */
    public void updateServerList(List<ServerListItem> items) {
        if (mAdapter == null) {
            mAdapter = new ServerListRecyclerViewAdapter(items, this);
            binding.recycler.setLayoutManager(new LinearLayoutManager(this));
            binding.recycler.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        for (ServerListItem serverListItem : items) {
            // Any saved RemoteServer makes the list count as not empty; header items never do.
            if (serverListItem instanceof RemoteServer && ((RemoteServer)serverListItem).saved) {
                listIsEmpty = false;
            }
        }

        // The first list load satisfies one of the four readiness conditions.
        listLoaded = true;
        checkIfServerListReady();
    }

    public void notifyServerListUpdated() {
        // These notify methods do nothing until updateServerList has created the adapter.
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    public void notifyServerListItemInserted(int position) {
        if (mAdapter != null) mAdapter.notifyItemInserted(position);
    }

    public void notifyServerListItemChanged(int infoItemPosition) {
        if (mAdapter != null) mAdapter.notifyItemChanged(infoItemPosition);
    }

    /**
     * Reacts to Wi-Fi network state changes. On a connected network whose extra info starts with
     * ObserVR1000-, it reports the first Wi-Fi network that has capabilities as having
     * connectivity, then refreshes the presenter's connection status. It then sets the disconnect
     * button from whether a connection exists.
     */
    class WifiBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("ServerListActivity.java","onReceive");
            final NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

            if (mPresenter != null && info.getState() == NetworkInfo.State.CONNECTED) {
                if (info.getExtraInfo() != null && info.getExtraInfo().startsWith("ObserVR1000-")) {
                    for (Network network : mConnectivityManager.getAllNetworks()) {
                        NetworkCapabilities capabilities = mConnectivityManager.getNetworkCapabilities(network);
                        if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            Log.w(TAG, "onReceive: Reporting connectivity");
                            mConnectivityManager.reportNetworkConnectivity(network, true);
                            mPresenter.refreshConnectionStatus();
                            scanLogger.addInfo("Connected to " + info.getExtraInfo());
                            break;
                        }
                    }
                }
                // Called for every connected state, not only for the prefixed network.
                mPresenter.notifyWiFiConnected();
            } else if (mPresenter != null && info.getState() == NetworkInfo.State.DISCONNECTED) {
                // A disconnect only refreshes status; notifyWiFiConnected is not called.
                mPresenter.refreshConnectionStatus();
            }

            boolean disconnectEnabled = false;
            @SuppressLint("WifiManagerPotentialLeak") WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String ssid = "";
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null && wifiInfo.getSSID() != null) {
                    ssid = wifiInfo.getSSID();
                }
            }
            // The button depends only on whether the presenter holds a connection; the SSID is
            // used only for logging.
            disconnectEnabled = mPresenter.mCurrentConnection != null ;
            Log.i("ServerListActivity.java", "disconnectEnabled: " + disconnectEnabled + ", ssid: " + ssid);
            binding.disconnectBtn.setEnabled(disconnectEnabled);
            binding.disconnectButtonContainer.setEnabled(disconnectEnabled);
            scanLogger.addInfo("Wifi state " + info.getState().name() + " (" + ssid + ")");
            Log.i("onReceive", "IS IT ACTIVE: " + (mPresenter.mCurrentConnection != null && mPresenter.mCurrentConnection.isWifiConnectionActive()));
        }
    }

    /**
     * Reacts to finished Wi-Fi scans. It tells the presenter only when results were updated, and
     * otherwise just logs the access point count and whether a network or GPS location provider is
     * on.
     */
    class WifiScanResultsBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // When the extra is absent, the scan is treated as successful.
            boolean success = intent.getBooleanExtra(
                    WifiManager.EXTRA_RESULTS_UPDATED, true);

            if (success && mPresenter != null) {
                mPresenter.notifyWifiScanComplete();
            }

            @SuppressLint("WifiManagerPotentialLeak") WifiManager wifiManager = null;
            List<ScanResult> scanResults = null;
            Context appContext = getApplicationContext();
            if (appContext != null) {
                wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            }

            LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            boolean locationEnabled = locationManager != null &&
                    (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));

            if (wifiManager != null)
                scanResults = wifiManager.getScanResults();

            // For example: "Found 7 wifi access points (true, true) [location=false]", with -- in
            // place of the count when no results could be read.
            scanLogger.addInfo("Found " + (scanResults == null ? "--" : scanResults.size()) + " wifi access points (" + success + ", " + (mPresenter != null) + ") [location=" + locationEnabled + "]");
        }
    }

    void showInfoDialog() {

        var fragment = ConnectInfoDialogFragment.create();
        fragment.show(fm, "fragment_remote_access_help");
    }

    void showCameraDialog() {
        var fragment = CameraListDialogFragment.create(mPresenter);
        fragment.show(fm, "fragment_camera_dialog");
    }

    void showHelpDialog() {
        var fragment = ConnectHelpDialogFragment.create();
        fragment.show(getSupportFragmentManager(), "fragment_help_dialog");
    }

    public void setRefreshingVisibility(boolean b) {
        binding.swipeContainer.setRefreshing(b);
    }

    /**
     * The edit item is stored on the presenter before the dialog opens, so the save and delete
     * callbacks act on this server.
     */
    void showServerEditDialog(RemoteServer server) {

        mPresenter.setEditItem(server);
        mDialog = EditServerDialogFragment.newInstance(server);

        mDialog.show(getSupportFragmentManager(), "vrm_edit_server");
    }

    @Override
    public void onSaveServerDetails(String name, String serial, String address, int port, String password, String initPath, boolean accessPointMode) {
        mPresenter.onSaveServerDetails(name, serial, address, port, password, initPath, accessPointMode);
        if (mPresenter != null && mPresenter.mCurrentConnection != null && mPresenter.mCurrentConnection.getServer() == mPresenter.mEditingItem) {
            mPresenter.mCurrentConnection.disconnect();
        }
    }

    @Override
    public void onPinShortcut(String name, String serial, String address, String password, int deviceType) {
        var info = mPresenter.getShortcutInfo(name, serial, address, password, deviceType);
        ServerListPresenter.pinShortcut(this, info);
    }



    void connectToServer(RemoteServer server) {
        connectToServer(server, false);
    }
    /**
     * An unsaved server is saved first, with an empty init path. A server equal to the current
     * connection's server is reconnected. Otherwise the old connection is cancelled and a new one
     * is stored on the presenter before it connects, so cancelActiveConnection and disconnectWifi
     * can see it while it is pending.
     */
    void connectToServer(RemoteServer server, boolean withDiags) {

        if (!server.saved) {
            mPresenter.setEditItem(server);
            mPresenter.onSaveServerDetails(server.getFriendlyName(), server.mSerialNumber, server.getAddress(), server.getPort(), server.getWifiPSK(), "", server.getAccessPointMode());
        }

        ArrayHelper.Delegate<Connection> callback = c -> {
            // The availability result and URL are read in the callback's own thread; only the UI
            // work is posted to the handler.
            boolean didConnect = c.isAvailable(false);

            final String initialPath = c.getUrl();
            c.getLogger().addDeviceInfo();

            uiThreadHandler.post(() -> {

                // In diagnostics mode the dialog is shown whether the connection worked or not,
                // and no web view is opened.
                if (withDiags) {
                    showDiagnosticsMessage(c, didConnect);
                } else {
                    if (didConnect) {
                        launchUrl(initialPath);
                    } else {
                        // A failed connection is disconnected before the failure dialog is shown.
                        c.disconnect();
                        showConnectionFailureMessage(c);
                    }
                }
            });
        };

        if (mPresenter.mCurrentConnection != null
                && mPresenter.mCurrentConnection.getServer().equals(server)) {

            mPresenter.mCurrentConnection.reconnect(callback);
        }
        else {
            if (mPresenter.mCurrentConnection != null) {
                mPresenter.mCurrentConnection.cancel();
            }

            Connection connection = Connection.prepare(this, mPresenter, server);
            mPresenter.mCurrentConnection = connection;

            connection.connect(callback);
        }
    }

    private void showDiagnosticsMessage(Connection c, boolean didConnect) {
        String message = didConnect ? "Connection available (" + c.getUrl() + ")" : "Unable to connect to " + c.getServer().getFriendlyName();
        uiThreadHandler.post(() -> {
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setTitle(R.string.alert_conn_diag)
                    .setMessage(message
                            + "\r\n\r\n"
                            + c.getLogger().toString()
                            + "\r\n\r\n"
                            + scanLogger.toString())
                    .setPositiveButton(R.string.dialog_send, (dialog, which) -> {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        // Shares the connection log followed by the scan log as plain text through
                        // the system share chooser.
                        sendIntent.putExtra(Intent.EXTRA_TEXT, c.getLogger().toString() + "\r\n\r\n" + scanLogger.toString());
                        sendIntent.setType("text/plain");

                        startActivity(sendIntent);
                    })
                    .setNegativeButton(R.string.dialog_close, (dialog, which) -> {
                        // do nothing
                    })
                    .show();
        });
    }

    private void showConnectionFailureMessage(Connection c) {
        // When the server has no name, a generic device label is used instead.
        String name = TextUtils.isEmpty(c.getServer().getFriendlyName())
                ? getString(R.string.device)
                : c.getServer().getFriendlyName();
        String message;
        String editOption;
        // Servers of type DEVICE_OBSERVR get the in-range message and an edit-password option; all
        // others get the general message and an edit-device option.
        if (c.getServer().deviceType == RemoteServer.DEVICE_OBSERVR) {
            message = getString(R.string.alert_cannot_connect_in_range);
            editOption = getString(R.string.edit_password);
        } else {
            message = getString(R.string.alert_cannot_connect);
            editOption = getString(R.string.edit_device);
        }
        Log.w(TAG, c.getLogger().toString());

        uiThreadHandler.post(() -> {
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setTitle(R.string.alert_unable_connect)
                    .setMessage(String.format(message, name))
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    })
                    .setNeutralButton(String.format(editOption), (dialog, which) -> showServerEditDialog(c.getServer()))
                    .setNegativeButton(R.string.help, (dialog, which) -> showHelpDialog())
                    .show();
        });
    }

    public void cancelActiveConnection() {
        // Does nothing when there is no presenter or no current connection.
        if (mPresenter != null && mPresenter.mCurrentConnection != null) {
            mPresenter.mCurrentConnection.cancel();
        }
    }

    public void launchUrl(String url) {
        Intent intent = new Intent(this, AlriVoWebView.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing web view in the task is brought forward and
        // given the new URL instead of a second one being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    void deleteSavedServer(RemoteServer server) {

        mPresenter.onDeleteServer(server);
    }

    @Override
    public void deleteServer(String id) {

        if (mPresenter.mEditingItem != null &&
                mPresenter.mEditingItem.getId().equals(id)) {
            mPresenter.onDeleteServer(mPresenter.mEditingItem);
        }
    }
}
