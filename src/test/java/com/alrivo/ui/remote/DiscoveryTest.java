package com.alrivo.ui.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.wifi.ScanResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.ControllerDevice;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest extends RemoteScreenTest {
    @Test
    public void searchesFindTheStandInByEachPathAndWifiScans() throws Exception {
        // This device answers SSDP and serves HTTP on 8081, so its row shows that port and a Wi-Fi
        // signal icon.
        ControllerDevice ssdp = device("0A00000S", "urn:schemas-upnp-org:device:DataAcquisition:1");
        ssdp.serveHttp(8081);
        ssdp.answerSsdp();
        ControllerDevice search = device("9A000001", "urn:schemas-upnp-org:device:VR9500:1");
        search.answerSearch();
        ControllerDevice gateway = device("10000002", "urn:schemas-upnp-org:device:VR10500Controller:1");
        gateway.serveHttp(80);
        RemoteHost.joinWifi("Lab", "127.0.0.3");
        // A scan result whose SSID starts with ObserVR1000 becomes a module row at observr1000;
        // the test expects a level of -50 to show as the wifi_9 icon.
        ScanResult module = new ScanResult();
        module.SSID = "ObserVR1000-0B000003";
        module.level = -50;
        shadowOf(RemoteHost.wifi()).setScanResults(List.of(module));

        ServerListActivity screen = open();
        // Seven rows are three header rows plus the four devices.
        RemoteHost.waitFor(() -> RemoteHost.rows(screen).size() >= 7);
        List<String> rows = RemoteHost.rows(screen);
        // With nothing saved, row 1 is the empty placeholder under "Saved devices".
        assertEquals(List.of("Saved devices", "", "Discovered devices"), rows.subList(0, 3));
        assertTrue(rows.toString(), rows.containsAll(List.of(
                "ObserVR1000 | http://127.0.0.1:8081 [wifi_0]",
                "VR9500-9A000001 | http://127.0.0.1",
                "VR10500-10000002 | http://127.0.0.3",
                "ObserVR1000-0B000003 | http://observr1000 [wifi_9]")));
    }

    @Test
    public void searchWorkersHearRepliesAfterAStopAndAQuickStart() throws Exception {
        device("0A00000S", "urn:schemas-upnp-org:device:DataAcquisition:1").answerSsdp();
        device("9A000001", "urn:schemas-upnp-org:device:VR9500:1").answerSearch();
        List<String> found = new CopyOnWriteArrayList<>();
        DeviceSearcher.SearchListener listener = new DeviceSearcher.SearchListener() {
            public void onDeviceDiscovered(String addr, int port, String name, int deviceType, String serialNumber) {
                found.add(name);
            }
            public void onWifiDiscovered(String ssid, int rssi, String name, int deviceType) { }
            public void onWifiSignalLost(String ssid, String name) { }
            public void hideRefreshingIcon() { }
        };
        InetAddress local = InetAddress.getByName("127.0.0.1");
        for (SearchWorker worker : new SearchWorker[] {new Port1998SearchWorker(listener), new SSDPSearchWorker(listener)}) {
            found.clear();
            // The first start and sleep let the listener bind before it is stopped.
            worker.start(local, RemoteHost.wifi());
            Thread.sleep(300);
            // The stopped listeners reach their clean-up only after the new start.
            synchronized (worker.socketSetupLock) {
                worker.stop();
                worker.start(local, RemoteHost.wifi());
                Thread.sleep(300);
            }
            // After the lock is released, the search must reach the new socket, and the loop fails
            // on timeout if no device is reported.
            Thread.sleep(300);
            worker.search();
            RemoteHost.waitFor(() -> !found.isEmpty());
            worker.stop();
        }
    }
}
