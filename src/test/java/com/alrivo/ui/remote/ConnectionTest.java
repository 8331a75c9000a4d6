package com.alrivo.ui.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alrivo.R;
import com.alrivo.proxy.SimpleProxyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;

import standin.ControllerDevice;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTest extends RemoteScreenTest {
    /**
     * Reads the whole response body into a string with the platform default charset; the proxy
     * test uses it to see what the local proxy forwards.
     */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes());
        }
    }

    @Test
    public void connectOpensTheWebViewAndAnUnreachableServerOffersEditAndHelp() throws Exception {
        ControllerDevice device = device("0A000020", "urn:schemas-upnp-org:device:DataAcquisition:1");
        device.serveHttp(8082);
        // The list must be written before open(), since the activity reads it when it is created;
        // position 0 is the header row, so the saved entries sit at positions 1 and 2.
        RemoteHost.saved("[{\"mAddress\":\"127.0.0.1\",\"mPort\":8082,\"mName\":\"Rig\",\"mId\":\"rig-1\",\"mSerialNumber\":\"0A000020\",\"deviceType\":1},"
                + "{\"mAddress\":\"127.0.0.1\",\"mPort\":1,\"mName\":\"Gone\",\"mId\":\"gone\"}]");
        ServerListActivity screen = open();
        // A viewId of 0 clicks the whole row rather than a child view.
        RemoteHost.tap(screen, 1, 0);
        Intent page = RemoteHost.webView(screen);
        // The web view is started with an http URL built from the entry's address and port.
        assertEquals("http://127.0.0.1:8082", page.getDataString());
        AlriVoWebView web = Robolectric.buildActivity(AlriVoWebView.class, page).setup().get();
        // For an entry with a serial number, the title bar shows the serial rather than the name
        // "Rig".
        assertEquals("0A000020", ((TextView) web.findViewById(R.id.ab_title)).getText().toString());

        // The attempt runs asynchronously, so the test polls until the failure dialog is the
        // latest one shown.
        RemoteHost.tap(screen, 2, 0);
        RemoteHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog failure = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message is the cannot-connect string formatted with the entry's name.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.alert_cannot_connect, "Gone"),
                ((TextView) failure.findViewById(android.R.id.message)).getText().toString());
        failure.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Idling is needed because the edit dialog's fragment transaction only commits on the main
        // looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("vrm_edit_server"));

        // With no live connection, the camera dialog's info line reads not_connected.
        screen.showCameraDialog();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment cameras = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("fragment_camera_dialog");
        assertEquals(screen.getString(R.string.not_connected),
                ((TextView) cameras.getDialog().findViewById(R.id.connectionInfo)).getText().toString());
    }

    @Test
    public void proxyModeJoinsTheModuleWifiAndProxiesToIt() throws Exception {
        ControllerDevice device = device("0A000030", "urn:schemas-upnp-org:device:DataAcquisition:1");
        device.serveHttp(80);
        // commit() writes synchronously, so the setting is in place before the activity reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("proxy_mode", "enable").commit();
        RemoteHost.saved("[{\"mAddress\":\"observr1000\",\"mPort\":80,\"mName\":\"\",\"mId\":\"obs\",\"mSerialNumber\":\"0A000030\",\"deviceType\":1}]");
        ServerListActivity screen = open();
        RemoteHost.tap(screen, 1, 0);

        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        RemoteHost.waitFor(() -> !shadowOf(cm).getNetworkCallbacks().isEmpty());
        RemoteHost.joinWifi("ObserVR1000-0A000030", "127.0.0.1");

        Intent page = RemoteHost.webView(screen);
        assertEquals("http://localhost:5000", page.getDataString());
        assertTrue(fetch("http://localhost:5000/").contains("Controller 0A000030"));
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Notification id 1 carries the connection status, titled status_connected and naming the
        // saved address.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.status_connected), shadowOf(notifications).getNotification(1)
                .extras.getString(android.app.Notification.EXTRA_TITLE));
        assertEquals("Connected to observr1000", shadowOf(notifications).getNotification(1)
                .extras.getString(android.app.Notification.EXTRA_TEXT));

        screen.findViewById(R.id.disconnect_button_container).performClick();
        // Disconnecting must cancel that notification.
        RemoteHost.waitFor(() -> shadowOf(notifications).getNotification(1) == null);
    }

    @Test
    public void proxyLetsGoOfTheWifiAfterAFailedStartAndARetry() throws Exception {
        // Port 0 picks a free port; holding it bound on loopback makes the proxy's first start
        // fail.
        ServerSocket busy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        SimpleProxyServer proxy = new SimpleProxyServer(RuntimeEnvironment.getApplication());
        proxy.start(busy.getLocalPort(), "127.0.0.1", 80);
        // Once the port is free, ensureRunning can retry the start; after stop, no Wi-Fi lock may
        // still be held.
        busy.close();
        proxy.ensureRunning();
        proxy.stop();
        assertEquals(0, shadowOf(RemoteHost.wifi()).getActiveLockCount());
    }

    @Test
    public void webViewPadsEachPageAndDownloadsDisconnectsRefreshesAndPicksImages() throws Exception {
        ControllerDevice device = device("0A000050", "urn:schemas-upnp-org:device:DataAcquisition:1");
        device.serveHttp(8083);
        // This entry has no serial, so none of the serial-based title logic applies.
        RemoteHost.saved("[{\"mAddress\":\"127.0.0.1\",\"mPort\":8083,\"mName\":\"Rig\",\"mId\":\"rig-5\"}]");
        ServerListActivity screen = open();
        RemoteHost.tap(screen, 1, 0);
        ActivityController<AlriVoWebView> web = Robolectric.buildActivity(AlriVoWebView.class, RemoteHost.webView(screen)).setup();
        AlriVoWebView page = web.get();
        CustomWebView view = page.findViewById(R.id.webView);
        // Robolectric's WebView only records the URL, so the test drives the client callbacks by
        // hand.
        assertEquals("http://127.0.0.1:8083", shadowOf(view).getLastLoadedUrl());

        shadowOf(view).getWebViewClient().onPageFinished(view, "http://127.0.0.1:8083");
        // Finishing a page injects JavaScript that adds a body padding-top rule.
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("addRule('body', 'padding-top: "));

        shadowOf(view).getDownloadListener().onDownloadStart(
                "http://127.0.0.1:8083/api/file?path=/media/run1/clip.mp4", "agent", "", "video/mp4", 10);
        DownloadManager downloads = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
        // The download request's destination is named after the file in the path query parameter,
        // here clip.mp4.
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getDestination().toString().endsWith("/clip.mp4"));

        // Granting the camera permission and registering a capture activity make the chooser offer
        // the camera as an extra option.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(capture, new ResolveInfo() {{
            activityInfo = new android.content.pm.ActivityInfo();
            activityInfo.packageName = "com.example.camera";
            activityInfo.name = "Capture";
        }});
        // A one-slot holder lets the callback lambda store its result.
        Uri[][] chosen = new Uri[1][];
        WebChromeClient.FileChooserParams images = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, uris -> chosen[0] = uris, images);
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // The first initial intent is the camera capture, whose EXTRA_OUTPUT is a content URI from
        // the file provider.
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("package.fileprovider", photo.getAuthority());
        // An OK result with no data hands the camera's output URI back to the page.
        shadowOf(page).receiveResult(chooser, android.app.Activity.RESULT_OK, null);
        assertEquals(photo, chosen[0][0]);
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, uris -> chosen[0] = uris, images);
        // A cancelled chooser must still call back, with null.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_CANCELED, null);
        assertNull(chosen[0]);

        int[] scrolledTo = {0};
        view.setOnScrollChangeListener((scrolled, x, y, oldX, oldY) -> scrolledTo[0] = y);
        view.scrollTo(0, 120);
        assertEquals(120, scrolledTo[0]);

        // Menu item 3 reloads the page, 1 opens the camera dialog, and 2 finishes the activity.
        page.onOptionsItemSelected(new RoboMenuItem(3));
        assertEquals(1, shadowOf(view).getReloadInvocations());
        page.onOptionsItemSelected(new RoboMenuItem(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("fragment_camera_dialog"));
        page.onOptionsItemSelected(new RoboMenuItem(2));
        assertTrue(page.isFinishing());
    }
}
