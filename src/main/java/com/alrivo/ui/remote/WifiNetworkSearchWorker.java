/*
 * Reports nearby access points whose SSID starts with the device prefix to a search listener, and
 * reports them lost once they stay absent from enough scans. start keeps the WifiManager and asks
 * it for a scan. Each search call reads the latest scan results, sends each matching SSID to the
 * listener with its signal level and the serial cut from the SSID, and tracks how many scans in a
 * row each SSID has been missing. That count lives in a map kept across search calls.
 */
package com.alrivo.ui.remote;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Discovers wireless network access points that have ssids that start with
 * ObserVR1000-.
 */
public class WifiNetworkSearchWorker extends SearchWorker {
    /**
	 * When a wireless network is disconnected we wait this many wireless scans
	 * before counting it as gone.
	 */
	private final static int DISCONNECTED_SCAN_COUNT = 2;

    private WifiManager mWifi;
    /**
     * Maps SSID to the number of scans in a row it has been missing. Entries are never removed, so
     * an SSID stays tracked once it has been seen.
     */
    private HashMap<String, Integer> mDiscoveredNetworks;

    WifiNetworkSearchWorker(DeviceSearcher.SearchListener k) {
        super(k);
        mDiscoveredNetworks = new HashMap<>();
    }

    @Override
    void start(InetAddress addr, WifiManager wifi) {
        super.start(addr, wifi);

        mWifi = wifi;
        if(mWifi != null) {
            mWifi.startScan();
        }
    }

    /**
     * Accepts the SSID with or without a leading quote and returns the text after the first hyphen
     * with quotes removed. For example, the prefix followed by AB12, quoted or not, gives AB12.
     * Returns null if the prefix is missing or nothing follows it.
     */
    private static String extractSerial(String ssid) {
        if(ssid.startsWith("ObserVR1000-") || ssid.startsWith("\"" + "ObserVR1000-")) {
            int i = ssid.indexOf("-");
            if(ssid.length() > i + 1) {
                return ssid.substring((i + 1)).replace("\"", "");
            }
        }
        return null;
    }

    @Override
    synchronized void search() {
        // With Wi-Fi off, no bookkeeping runs, so miss counts do not grow while it is disabled.
        if (mWifi == null || !mWifi.isWifiEnabled()) {
            return;
        }

        // Bookkeeping
        HashMap<String, Boolean> currNetworks = new HashMap<>();
        // Every known SSID starts this pass marked as unseen, so the loop below can find the ones
        // absent from this scan.
        for(String s : mDiscoveredNetworks.keySet()) {
            currNetworks.put(s, false);
        }
        List<ScanResult> networkList = mWifi.getScanResults();
        log("Found " + networkList.size() + " wifi networks");
        for (ScanResult item : networkList) {
            String serial = extractSerial(item.SSID);
            if(serial != null) {
                mListener.onWifiDiscovered(item.SSID, item.level, serial, 1);
                currNetworks.put(item.SSID, true);
                mDiscoveredNetworks.put(item.SSID, 0);
            }
        }

        for(Map.Entry<String, Boolean> ent : currNetworks.entrySet()) {
            if(!ent.getValue()) {//network did not show up in this scan
                // Never null, because every key here was copied from mDiscoveredNetworks. With
                // DISCONNECTED_SCAN_COUNT 2, the first miss gives 1 and no event, and the second
                // gives 2 and reports the loss. A third miss gives 3 and reports it again.
                int missedScans = mDiscoveredNetworks.get(ent.getKey());
                missedScans++;
                mDiscoveredNetworks.put(ent.getKey(), missedScans);
                if(missedScans >= DISCONNECTED_SCAN_COUNT) {
                    mListener.onWifiSignalLost(ent.getKey(), extractSerial(ent.getKey()));
                }
            }
        }
    }

    @Override
    void stop() {
        super.stop();
    }
}
