/*
 * Robolectric tests of the camera list dialog opened from ServerListActivity's menu, built on
 * RemoteScreenTest's open() and device() and on RemoteHost helpers. Before each test, the
 * Bluetooth scan and connect permissions are granted, the Bluetooth feature is declared and the
 * adapter is turned on; after each test the dialog is dismissed. Cameras come from StandInGoPro,
 * and the tests use its advertise, acceptConnection and pushStatus calls and its commands list to
 * drive and inspect the camera side. scanCycle advances the main looper through one scan and
 * pause, and RemoteHost.waitFor covers results that arrive later.
 */
package com.alrivo.ui.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrivo.R;
import com.alrivo.ui.camera.CameraListDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.ControllerDevice;

@RunWith(RobolectricTestRunner.class)
public class CameraDialogTest extends RemoteScreenTest {
    private ServerListActivity screen;
    private CameraListDialogFragment dialog;

    @Before
    public void bluetooth() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void closeDialog() {
        // dialog is null when a test stopped before opening it. Allowing state loss avoids an
        // exception if the activity has already saved its state.
        if (dialog != null) dialog.dismissAllowingStateLoss();
    }

    private void openDialog() throws Exception {
        screen = open();
        android.view.Menu menu = shadowOf(screen).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Selects the menu item by its title text rather than its position. The fragment is
            // then looked up by its tag and is null if nothing opened it.
            if (menu.getItem(i).getTitle().equals(screen.getString(R.string.gopro_camera_control))) {
                screen.onOptionsItemSelected(menu.getItem(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (CameraListDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("fragment_camera_dialog");
    }

    /** Runs the clock through one scan of 5 s and its 5 s pause. */
    private static void scanCycle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    private View view(int id) {
        return dialog.getDialog().findViewById(id);
    }

    private List<View> rows() {
        RecyclerView list = (RecyclerView) view(R.id.camera_recycler);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Binding a new holder for each position reads the adapter's data without a layout
            // pass. View type 0 is used for every row.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void bluetoothOffIsTurnedOnBeforeTheScan() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        openDialog();
        // With the adapter off, opening the dialog asks for Bluetooth to be enabled and keeps the
        // progress indicator invisible.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
        assertEquals(View.INVISIBLE, view(R.id.progress).getVisibility());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        new StandInGoPro("F0:00:00:00:00:04", "GoPro 4").advertise(true);
        // The result is handed to the fragment directly with REQUEST_ENABLE_BT and RESULT_OK. One
        // scan cycle then lists the camera that started advertising in the meantime.
        dialog.onActivityResult(CameraListDialogFragment.REQUEST_ENABLE_BT, Activity.RESULT_OK, null);
        scanCycle();
        assertEquals(1, rows().size());
    }

    @Test
    public void scansListCamerasByNameAndDropOnesMissingFromThreeScans() throws Exception {
        openDialog();
        scanCycle();
        assertTrue(shown(view(R.id.noDevicesFound).getRootView(), R.id.noDevicesFound));
        StandInGoPro camera = new StandInGoPro("F0:00:00:00:00:01", "GoPro 1234");
        camera.advertise(true);
        scanCycle();
        assertEquals(1, rows().size());
        assertEquals("GoPro 1234", text(rows().get(0), R.id.cameraNameDescription));
        // Once a camera is listed, the no-devices label is GONE, not just invisible.
        assertEquals(View.GONE, view(R.id.noDevicesFound).getVisibility());

        // The scan that saw it ends in the next cycle; the three after it miss it.
        camera.advertise(false);
        scanCycle();
        scanCycle();
        scanCycle();
        assertEquals(1, rows().size());
        scanCycle();
        assertEquals(0, rows().size());
    }

    private StandInGoPro connectedCamera() throws Exception {
        StandInGoPro camera = new StandInGoPro("F0:00:00:00:00:02", "GoPro 5678");
        camera.advertise(true);
        openDialog();
        rows().get(0).findViewById(R.id.connectButton).performClick();
        // A click shows the connecting text and the busy indicator at once, before the camera
        // accepts. waitFor then polls until the camera side accepts and the row shows the battery.
        assertEquals(screen.getString(R.string.connecting), text(rows().get(0), R.id.cameraNameDetails));
        assertTrue(shown(rows().get(0), R.id.busyButton));
        RemoteHost.waitFor(camera::acceptConnection);
        RemoteHost.waitFor(() -> text(rows().get(0), R.id.cameraNameDetails).startsWith("87%"));
        return camera;
    }

    @Test
    public void connectingSetsTheClockAndShowsPushedStatus() throws Exception {
        StandInGoPro camera = connectedCamera();
        // The remaining recording time appears as hours, minutes and seconds, here 1:30:00, and
        // the connect button's label changes to disconnect.
        assertEquals("87% Remaining 1:30:00", text(rows().get(0), R.id.cameraNameDetails));
        assertEquals(screen.getString(R.string.disconnect), ((TextView) rows().get(0).findViewById(R.id.connectButton)).getText().toString());
        // Commands arrive asynchronously, so the test waits for the list to fill before inspecting
        // its first entry.
        RemoteHost.waitFor(() -> !camera.commands.isEmpty());
        assertEquals(0x0D, camera.commands.get(0)[1]);

        camera.battery = 55;
        camera.busy = true;
        // A status pushed by the camera with new battery and busy values updates the row without
        // any request from the test, showing 55% and the busy text.
        camera.pushStatus();
        RemoteHost.waitFor(() -> text(rows().get(0), R.id.cameraNameDetails).startsWith("55%"));
        assertTrue(text(rows().get(0), R.id.cameraNameDetails).endsWith(screen.getString(R.string.busy)));
    }

    @Test
    public void recordAndStopOnARowDriveThatCamera() throws Exception {
        StandInGoPro camera = connectedCamera();
        rows().get(0).findViewById(R.id.recordButton).performClick();
        RemoteHost.waitFor(() -> shown(rows().get(0), R.id.stopButton));
        assertTrue(camera.encoding);
        assertTrue(text(rows().get(0), R.id.cameraNameDetails).contains(screen.getString(R.string.record)));
        rows().get(0).findViewById(R.id.stopButton).performClick();
        RemoteHost.waitFor(() -> shown(rows().get(0), R.id.recordButton));
        // The stop click's command must be the last one the camera received, checked byte by byte.
        byte[] last = camera.commands.get(camera.commands.size() - 1);
        assertEquals(List.of(3, 1, 1, 0), List.of((int) last[0], (int) last[1], (int) last[2], (int) last[3]));

        // The camera stays linked through the next scan, and record-all stops it with no server.
        scanCycle();
        view(R.id.recordAllButton).performClick();
        RemoteHost.waitFor(() -> shown(rows().get(0), R.id.stopButton));
        // The same record-all button starts recording and, pressed again, stops it.
        view(R.id.recordAllButton).performClick();
        RemoteHost.waitFor(() -> !camera.encoding);
    }

    @Test
    public void recorderOfTheConnectedServerRecordsAndStopsWithTheCameras() throws Exception {
        // A recorder is served over HTTP on port 8086 and saved as the only server entry before
        // the screen opens, so tapping that entry connects to it.
        ControllerDevice recorder = device("0A000080", "urn:schemas-upnp-org:device:DataAcquisition:1");
        recorder.serveHttp(8086);
        RemoteHost.saved("[{\"mAddress\":\"127.0.0.1\",\"mPort\":8086,\"mName\":\"Rec\",\"mId\":\"rec\",\"mSerialNumber\":\"0A000080\",\"deviceType\":1}]");
        StandInGoPro camera = connectedCamera();
        RemoteHost.tap(screen, 1, 0);
        RemoteHost.webView(screen);
        // The dialog shows the connected recorder's serial and, through camera_connection_info,
        // its address.
        RemoteHost.waitFor(() -> ((TextView) view(R.id.observrSerial)).getText().toString().equals("0A000080"));
        assertEquals(screen.getString(R.string.camera_connection_info, "http://127.0.0.1:8086"),
                ((TextView) view(R.id.connectionInfo)).getText().toString());

        view(R.id.recordButton).performClick();
        RemoteHost.waitFor(() -> view(R.id.stopButton).getVisibility() == View.VISIBLE);
        assertTrue(recorder.isRecording());
        // Starting a recording also sets the recorder's clock to a quoted ISO-8601 UTC time. The
        // connection text shows the elapsed record time, starting from 0:00:.
        assertTrue(recorder.getDeviceTime().matches("\"\\d{4}-\\d\\d-\\d\\dT.*Z\""));
        assertTrue(((TextView) view(R.id.connectionInfo)).getText().toString().contains(screen.getString(R.string.record) + " 0:00:"));
        view(R.id.stopButton).performClick();
        RemoteHost.waitFor(() -> view(R.id.recordButton).getVisibility() == View.VISIBLE);
        assertTrue(!recorder.isRecording());

        // With a server connected, record-all starts both the recorder and the camera.
        assertTrue(view(R.id.recordAllButton).isEnabled());
        view(R.id.recordAllButton).performClick();
        RemoteHost.waitFor(() -> recorder.isRecording() && camera.encoding);
    }
}
