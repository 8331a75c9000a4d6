package com.alrivo.ui.remote;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrivo.VRApplication;

import java.net.InetAddress;

public class DHCPGatewaySearchWorker extends SearchWorker{

    WifiManager mWifiManager = null;

    private static String convertIpAddress(int ip){
        return String.format("%d.%d.%d.%d",
                (ip & 0xff),
                (ip >> 8 & 0xff),
                (ip >> 16 & 0xff),
                (ip >> 24 & 0xff));
    }

    public DHCPGatewaySearchWorker(DeviceSearcher.SearchListener listener){
        super(listener);
    }

    /**
     * Starts the worker and re-initializes any parameters.
     *
     * @param localAddress The local ip address the worker will be searching over
     * @param wifiManager If the worker requires Wi-Fi access, the WifiManager will be supplied.
     */
    @Override
    void start(@NonNull InetAddress localAddress, @Nullable WifiManager wifiManager){
        super.start(localAddress, wifiManager);
        mWifiManager = wifiManager;
    }

    /**
     * This worker will check the local DHCP gateway to see if it is an Observr. Observrs act as a
     * Wi-Fi network router.
     */
    @Override
    void search(){
        // A non-null local address means Wi-Fi has an address. Without one there is no gateway
        // worth probing.
        if (mWifiManager != null && DeviceSearcher.getIpAddress(mWifiManager) != null){
            DhcpInfo dhcpInfo = mWifiManager.getDhcpInfo();
            if (dhcpInfo != null){
                String url = convertIpAddress(dhcpInfo.gateway);
                ConnectivityManager cm = (ConnectivityManager) VRApplication.getApplication()
                        .getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                // Send the request over the (last found) Wi-Fi network.
                Network net = null;
                // Keeps the last Wi-Fi network in the list. If none is found, net stays null and
                // the fetch uses the default route.
                for (Network candidate : cm.getAllNetworks()){
                    NetworkCapabilities capabilities = cm.getNetworkCapabilities(candidate);
                    if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)){
                        net = candidate;
                    }
                }
                boolean aliveGateway = false;
                String payload = DeviceSearcher.fetchPayload(String.format("http://%s/device.xml", url), net);
                // Only a device description declaring this exact UPnP device type counts as a
                // discovered device.
                if (payload != null && payload.contains("<deviceType>urn:schemas-upnp-org:device:DataAcquisition:1</deviceType>")) {
                    aliveGateway = true;
                }

                if (aliveGateway) {
                    log("Reporting network connectivity exists for " + mWifiManager.getConnectionInfo().getSSID());
                    // Tells the system that the Wi-Fi network does have working connectivity.
                    cm.reportNetworkConnectivity(net, true);
                }

                if (aliveGateway){
                    DeviceMarkup device = new DeviceMarkup(payload);
                    // Reported on port 80 with an empty name. The device type is derived from the
                    // serial number.
                    mListener.onDeviceDiscovered(url, 80, "", RemoteServer.getDeviceTypeFromSerial(device.getSerialNumber()), device.getSerialNumber());
                    log("start: discovered device from DHCP configuration (" + url + ")");
                }
            }
        }
    }
}
