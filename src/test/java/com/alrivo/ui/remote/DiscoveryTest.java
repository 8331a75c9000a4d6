package com.alrivo.ui.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.wifi.ScanResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import standin.ControllerDevice;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
    private ControllerDevice ssdp, search, gateway;
    private ActivityController<ServerListActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        RemoteHost.newProcess();
        for (ControllerDevice device : new ControllerDevice[]{ssdp, search, gateway}) {
            if (device != null) device.close();
        }
    }

    @Test
    public void searchesFindTheStandInByEachPathAndWifiScans() throws Exception {
        ssdp = new ControllerDevice("0A00000S", "urn:schemas-upnp-org:device:DataAcquisition:1");
        ssdp.serveHttp(8081);
        ssdp.answerSsdp();
        search = new ControllerDevice("9A000001", "urn:schemas-upnp-org:device:VR9500:1");
        search.answerSearch();
        gateway = new ControllerDevice("10000002", "urn:schemas-upnp-org:device:VR10500Controller:1");
        gateway.serveHttp(80);
        RemoteHost.joinWifi("Lab", "127.0.0.3");
        ScanResult module = new ScanResult();
        module.SSID = "ObserVR1000-0B000003";
        module.level = -50;
        shadowOf(RemoteHost.wifi()).setScanResults(List.of(module));

        controller = Robolectric.buildActivity(ServerListActivity.class).setup();
        ServerListActivity screen = controller.get();
        RemoteHost.waitFor(() -> RemoteHost.rows(screen).size() >= 7);
        List<String> rows = RemoteHost.rows(screen);
        assertEquals(List.of("Saved devices", "", "Discovered devices"), rows.subList(0, 3));
        assertTrue(rows.toString(), rows.containsAll(List.of(
                "ObserVR1000 | http://127.0.0.1:8081 [wifi_0]",
                "VR9500-9A000001 | http://127.0.0.1",
                "VR10500-10000002 | http://127.0.0.3",
                "ObserVR1000-0B000003 | http://observr1000 [wifi_9]")));
    }
}
