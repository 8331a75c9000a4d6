package com.alrivo.ui.remote;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.ControllerDevice;

/** Base of the remote-access tests: the phone on a Wi-Fi network, and a clean process after each. */
public abstract class RemoteScreenTest {
    private final List<ControllerDevice> devices = new ArrayList<>();
    ActivityController<ServerListActivity> controller;

    @Before
    public void phone() throws Exception {
        RemoteHost.joinWifi("Lab", "0.0.0.0");
    }

    @After
    public void tearDown() {
        // The controller is null when a test never opened the screen.
        if (controller != null) controller.pause().stop().destroy();
        // The activity is destroyed before the presenter is cleared, so the next test starts with
        // a new presenter.
        RemoteHost.newProcess();
        devices.forEach(ControllerDevice::close);
    }

    /** A stand-in controller, closed after the test. */
    ControllerDevice device(String serial, String urn) {
        ControllerDevice device = new ControllerDevice(serial, urn);
        // Tracking each device lets tearDown close it even when the test fails.
        devices.add(device);
        return device;
    }

    ServerListActivity open(Intent intent) {
        controller = Robolectric.buildActivity(ServerListActivity.class, intent).setup();
        return controller.get();
    }

    ServerListActivity open() {
        return open(new Intent(RuntimeEnvironment.getApplication(), ServerListActivity.class));
    }
}
