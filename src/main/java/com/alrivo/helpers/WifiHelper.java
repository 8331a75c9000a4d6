/*
 * Reads the current Wi-Fi SSID and switches the device to a given WPA-PSK network. WifiInfo
 * reports UTF-8 SSIDs wrapped in double quotes, so connectToWifi compares against a quoted label.
 * On API 29 and later, it only files a network request and leaves the outcome to the caller's
 * callback. On older versions, it rewrites the saved configurations through WifiManager and
 * returns whether enabling the target succeeded. The method is a static synchronized method, so
 * two switches never run at the same time.
 */
package com.alrivo.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.NetworkSpecifier;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.util.Log;

import java.util.List;

public class WifiHelper {

    private static final String TAG = "WifiHelper";

    public static String getCurrentSSID(Context context) {
        return getCurrentSSID((WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
    }

    public static String getCurrentSSID(WifiManager manager) {
        if (manager == null)
            return null;
        WifiInfo info = manager.getConnectionInfo();
        // A null manager and a null connection info both give null, which ssidMatchesCurrent
        // treats as no match.
        return info != null ? info.getSSID() : null;
    }

    public static boolean ssidMatchesCurrent(String ssid, Context context) {
        if (ssid == null)
            return false;
        // The caller's ssid must already be in the quoted form WifiInfo returns; a bare name never
        // equals a quoted one.
        return ssid.equals(getCurrentSSID(context));
    }

    public static synchronized boolean connectToWifi(WifiManager wifiManager,
                                                     ConnectivityManager cmanager,
                                                     String ssid,
                                                     String password,
                                                     ConnectivityManager.NetworkCallback callback) {
        boolean connected = false;
        // Normalizes to the quoted form: MyNet becomes "MyNet", while a value that already starts
        // with a quote is kept as is.
        String targetLabel = ssid.startsWith("\"") ? ssid : "\"" + ssid + "\"";
        int targetId = -1;

        // If Wi-Fi was off, it is switched on and the current-SSID check is skipped. If it is on
        // and already on the target, true is returned with nothing else done.
        if (!wifiManager.isWifiEnabled())
            wifiManager.setWifiEnabled(true);
        else if (targetLabel.equals(getCurrentSSID(wifiManager)))
            return true;

        if (Build.VERSION.SDK_INT >= 29) {
            // The specifier takes the bare name, so the quotes are stripped again here.
            NetworkSpecifier specifier = new WifiNetworkSpecifier.Builder()
                    .setWpa2Passphrase(password)
                    .setSsid(ssid.replace("\"", ""))
                    .build();

            // Dropping the internet capability lets the request match a network without internet
            // access. The result arrives on callback, which gets onUnavailable if nothing matches
            // within 10000 ms.
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(specifier)
                    .build();

            cmanager.requestNetwork(request, callback, 10000);
            // True here only means the request was filed, not that the device joined the network.
            return true;
        }

        List<WifiConfiguration> currentConfiguredNetworks = wifiManager.getConfiguredNetworks();
        Log.i(TAG, "switchWifiNetwork: Found " + currentConfiguredNetworks.size() + " saved networks");

        // Each saved entry for the target is removed so that a fresh one with the given password
        // replaces it. If removal is refused, its id is kept and that configuration is reused.
        for (WifiConfiguration conf : currentConfiguredNetworks) {
            if (!targetLabel.equals(conf.SSID)) continue;
            targetId = conf.networkId;
            if (wifiManager.removeNetwork(targetId)) {
                Log.i(TAG, "switchWifiNetwork: Removed previous config for " + targetLabel);
                targetId = -1;
            } else {
                Log.i(TAG, "switchWifiNetwork: Connecting to " + targetLabel + " with previous configuration");
            }
        }

        if (targetId < 0) {
            // Builds a WPA/WPA2 PSK configuration. The passphrase is wrapped in quotes, which
            // WifiConfiguration reads as an ASCII passphrase rather than a hex key.
            WifiConfiguration targetConfig = new WifiConfiguration();
            targetConfig.SSID = targetLabel;

            targetConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            targetConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            targetConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            targetConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            targetConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            targetConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            targetConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            targetConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            targetConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);

            targetConfig.preSharedKey = '"' + password + '"';

            targetConfig.status = WifiConfiguration.Status.ENABLED;
            targetId = wifiManager.addNetwork(targetConfig);
            Log.i(TAG, "switchWifiNetwork: Added new wifi configuration for " + targetLabel + " (" + targetId + ")");
        }
        Log.i(TAG, "switchWifiNetwork: Connecting to network " + targetId);

        // Every other saved network is disabled so the system does not fall back to it while the
        // target is brought up.
        for (WifiConfiguration i : wifiManager.getConfiguredNetworks()) {
            if (!i.SSID.equals(targetLabel))
                wifiManager.disableNetwork(i.networkId);
        }

        // When the device is still on a different network, that network is disabled and dropped
        // before the target is enabled.
        if (!targetLabel.equals(getCurrentSSID(wifiManager)) &&
                wifiManager.getConnectionInfo() != null) {
            wifiManager.disableNetwork(wifiManager.getConnectionInfo().getNetworkId());
            wifiManager.disconnect();
        }

        // With true as the second argument, enableNetwork also disables the other networks for
        // this attempt. Its result becomes the return value, and reconnect runs only on success.
        if (connected = wifiManager.enableNetwork(targetId, true)) {
            wifiManager.reconnect();
            Log.i(TAG, "switchWifiNetwork: Connected!");
        } else {
            Log.i(TAG, "switchWifiNetwork: unable to enable target network");
        }

        return connected;
    }

    public static String getConnectivityDiagnostics(ConnectivityManager cmanager) {
        // A network with several transports counts in each matching bucket, and one with null
        // capabilities counts only in the total, so the buckets need not add up to it.
        int wifiCount = 0, ethernetCount = 0, cellularCount = 0, totalCount = 0;
        for (Network network : cmanager.getAllNetworks()) {
            NetworkCapabilities capabilities = cmanager.getNetworkCapabilities(network);
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                wifiCount++;
            }
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                ethernetCount++;
            }
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                cellularCount++;
            }
            totalCount++;
        }

        // For example, one Wi-Fi and one cellular network give "2 networks found; Wifi (1),
        // cellular (1), ethernet (0).".
        return totalCount + " networks found; Wifi (" + wifiCount + "), cellular (" + cellularCount + "), ethernet (" + ethernetCount + ").";
    }
}
