package com.alrivo.ui.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.ControllerDevice;

@RunWith(RobolectricTestRunner.class)
public class IntentsTest extends RemoteScreenTest {
    /**
     * Builds an explicit intent, so the action and alrivo URI reach ServerListActivity directly.
     */
    private static Intent target(String target) {
        return new Intent(ServerListPresenter.ACTION_REMOTE_INTERFACE, Uri.parse("alrivo://" + target),
                RuntimeEnvironment.getApplication(), ServerListActivity.class);
    }

    @Test
    public void alrivoTargetsConnectReconnectDisconnectAndAddModules() throws Exception {
        ControllerDevice device = device("0A000060", "urn:schemas-upnp-org:device:DataAcquisition:1");
        device.serveHttp(8084);
        RemoteHost.saved("[{\"mAddress\":\"127.0.0.1\",\"mPort\":8084,\"mName\":\"Rig\",\"mId\":\"rig-6\"}]");
        // Launching with a saved id connects at once and opens the web view at its address.
        ServerListActivity screen = open(target("rig-6"));
        assertEquals("http://127.0.0.1:8084", RemoteHost.webView(screen).getDataString());

        controller.newIntent(target("reconnect|rig-6"));
        Intent page = RemoteHost.webView(screen);
        assertEquals("http://127.0.0.1:8084", page.getDataString());

        AlriVoWebView web = Robolectric.buildActivity(AlriVoWebView.class, page).setup().get();
        controller.newIntent(target("disconnect"));
        // Disconnecting finishes the web view activity, which the test waits for.
        RemoteHost.waitFor(web::isFinishing);

        controller.newIntent(target("ObserVR1000-0B000070"));
        // The SSID target adds a "Connecting" row under the discovered header, making five rows.
        RemoteHost.waitFor(() -> RemoteHost.rows(screen).size() == 5);
        List<String> rows = RemoteHost.rows(screen);
        assertTrue(rows.toString(), rows.get(2).startsWith("Connecting ObserVR1000-0B000070"));
        assertEquals("", rows.get(3));
        // Cancelling stops the pending module connection before the shortcut check.
        screen.cancelActiveConnection();

        controller.pause();
        List<String> shortcuts = new ArrayList<>();
        for (ShortcutInfo shortcut : RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            shortcuts.add(shortcut.getShortLabel().toString());
        }
        // Shortcuts are labelled with the screen name, the saved name, and the serial part of the
        // module SSID.
        assertTrue(shortcuts.toString(), shortcuts.containsAll(List.of("Remote Interface", "Rig", "0B000070")));
        // Resuming returns the activity to the state that tearDown's pause, stop and destroy
        // sequence starts from.
        controller.resume();
    }
}
