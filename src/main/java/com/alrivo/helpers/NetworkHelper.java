/*
 * Queries the system ConnectivityManager for Wi-Fi networks and reads the poor-network-avoidance
 * setting. getWifiNetwork returns the first Wi-Fi network on which DeviceSearcher reports the host
 * and port as routable. getWifiNetworks lists every connected Wi-Fi network. Both give an empty
 * result (null or an empty array) when the service is unavailable.
 */
package com.alrivo.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.provider.Settings;

import com.alrivo.ui.remote.DeviceSearcher;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class NetworkHelper {
    public static Network getWifiNetwork(Context context, String host, int port) {
        ConnectivityManager cmanager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cmanager != null) {
            for (Network network : cmanager.getAllNetworks()) {
                // Networks whose capabilities are null, meaning they are unknown to the manager,
                // are skipped before the transport check.
                if (cmanager.getNetworkCapabilities(network) != null &&
                        cmanager.getNetworkCapabilities(network).hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                        DeviceSearcher.isRoutable(host, port, network)) {
                    return network;
                }
            }
        }
        return null;
    }

    public static Network[] getWifiNetworks(Context context) {
        ConnectivityManager cmanager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        List<Network> nets = new ArrayList<Network>(2);
        if (cmanager != null) {
            for (Network network : cmanager.getAllNetworks()) {
                // Unlike getWifiNetwork, this also requires the network to be connected, and it
                // does no reachability check.
                if (cmanager.getNetworkInfo(network) != null && cmanager.getNetworkInfo(network).isConnected() &&
                        cmanager.getNetworkCapabilities(network) != null &&
                        cmanager.getNetworkCapabilities(network).hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    nets.add(network);
                }
            }
        }
        Network[] result = new Network[nets.size()];
        nets.toArray(result);
        return result;
    }

    public static boolean isPoorNetworkAvoidanceEnabled(Context context) {
        // -1 marks the setting as absent. A present value counts as enabled only when it equals 1,
        // so 0 or any other number means disabled.
        int flag = Settings.Global.getInt(context.getContentResolver(), "wifi_watchdog_poor_network_test_enabled", -1);
        if (flag != -1) {
            return flag == 1;
        }

        try {
            // Setting not present: fall back to the platform default, read by reflection
            Field field = Class.forName("android.net.wifi.WifiWatchdogStateMachine").getDeclaredField("DEFAULT_POOR_NETWORK_AVOIDANCE_ENABLED");

            // The field may be private, so access is forced before reading the static value with a
            // null receiver.
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            return (boolean) field.getBoolean(null);
        } catch (IllegalAccessException e) {
        } catch (IllegalArgumentException e) {
        } catch (NoSuchFieldException e) {
        } catch (ClassNotFoundException e) {
        }

        // Reached when the class or field does not exist on this platform or cannot be read,
        // giving disabled.
        return false;
    }

}
