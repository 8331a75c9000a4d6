/*
 * Dialog that lists GoPro devices through the presenter's adapter and shows the state of the
 * current server connection and its recorder. The presenter is passed only through create; the
 * dialog registers with it when its view is built and unregisters on dismiss. The presenter owns
 * the device list, the current connection and the recording flags, which this dialog reads each
 * time it redraws. Results of the permission request and of the enable-Bluetooth request lead back
 * to presenter.startCameraScanning.
 */
package com.alrivo.ui.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrivo.R;
import com.alrivo.databinding.ConnectGoproInfoBinding;
import com.alrivo.databinding.FragmentCameraListBinding;
import com.alrivo.ui.remote.Connection;
import com.alrivo.ui.remote.ServerListPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Dialog that controls the GoPro cameras found over Bluetooth and the recorder of the connected
 * server. The presenter does the Bluetooth and HTTP work and calls back into this dialog, also
 * after its view is gone.
 */
public class CameraListDialogFragment extends DialogFragment {
    /**
     * onActivityResult restarts scanning only when a result with this request code comes back OK.
     */
    public static final int REQUEST_ENABLE_BT = 1;
    private static final int REQUEST_BLUETOOTH_PERMISSIONS = 2;

    /**
     * Set to true once the scan permissions are found granted; this class never resets it.
     */
    public boolean checkedBluetoothPermissions = false;

    /**
     * Kept only in a field, not in the arguments, so a dialog the system recreates has a null
     * presenter.
     */
    private ServerListPresenter presenter;
    private FragmentCameraListBinding binding;

    public static CameraListDialogFragment create(ServerListPresenter presenter) {
        CameraListDialogFragment fragment = new CameraListDialogFragment();
        fragment.presenter = presenter;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated before the presenter check, so onCreateView returns a view in both cases.
        binding = FragmentCameraListBinding.inflate(inflater, container, false);
        if (presenter == null) {
            // Recreated by the system without its presenter: nothing to control.
            dismissAllowingStateLoss();
            return binding.getRoot();
        }
        // Registers this dialog with the presenter before the list and buttons are wired up.
        presenter.onCameraAttach(this);
        binding.cameraRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.cameraRecycler.setAdapter(presenter.deviceAdapter);
        binding.refreshButton.setOnClickListener(v -> presenter.startCameraScanning());
        binding.infoButton.setOnClickListener(v -> showInfo());
        binding.recordButton.setOnClickListener(v -> presenter.startRecordingOnDaq());
        binding.stopButton.setOnClickListener(v -> presenter.stopRecordingOnDaq());
        binding.recordAllButton.setOnClickListener(v -> recordAll());
        // Draws the current server and button state once; after that, the presenter's calls keep
        // them up to date.
        updateObserVR();
        updateRecordAllButton();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that later callbacks see null and skip their view updates.
        binding = null;
    }

    @Override
    public void onDismiss(@NonNull android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        // A recreated dialog has no presenter to unregister from.
        if (presenter != null) {
            presenter.onCameraDetach();
        }
    }

    ServerListPresenter getPresenter() {
        return presenter;
    }

    /** Asks for the Bluetooth scan permissions; a grant starts the scan again. */
    public void checkBluetoothPermissions() {
        // Without a context the dialog is not attached, so the permissions can't be checked.
        if (getContext() == null) {
            return;
        }
        // Android 12 (S) and later need BLUETOOTH_SCAN and BLUETOOTH_CONNECT; earlier versions
        // need fine location to scan.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            checkedBluetoothPermissions = true;
            presenter.startCameraScanning();
        } else {
            // The fragment's requestPermissions sends the result to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(missing.toArray(new String[0]), REQUEST_BLUETOOTH_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_BLUETOOTH_PERMISSIONS) {
            return;
        }
        // Any single denial leaves the scan unstarted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        checkedBluetoothPermissions = true;
        presenter.startCameraScanning();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_OK) {
            presenter.startCameraScanning();
        }
    }

    public void setScanning(boolean scanning) {
        if (binding != null) {
            // INVISIBLE keeps the progress view's space in the layout, while noDevicesFound below
            // uses GONE and frees its space.
            binding.progress.setVisibility(scanning ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setNoDevicesFound(boolean noDevices) {
        if (binding != null) {
            binding.noDevicesFound.setVisibility(noDevices ? View.VISIBLE : View.GONE);
        }
    }

    /** Enables record-all while a camera is connected. Called from the GATT thread too. */
    public void updateRecordAllButton() {
        // binding is read on the calling thread and the update is posted to the UI thread; the
        // lambda checks binding again because the view may have been destroyed before it runs.
        View root = binding != null ? binding.getRoot() : null;
        if (root == null) {
            return;
        }
        root.post(() -> {
            if (binding != null) {
                binding.recordAllButton.setEnabled(hasConnectedCamera());
            }
        });
    }

    /** Shows the connected server and its recorder state. */
    public void updateObserVR() {
        if (binding == null) {
            return;
        }
        // Read straight from the presenter's field on every update.
        Connection connection = presenter.mCurrentConnection;
        // A connection that failed stays current; its cached check shows it as not connected.
        if (connection == null || !connection.isAvailable(false)) {
            binding.observrSerial.setText("");
            binding.connectionInfo.setText(R.string.not_connected);
            binding.recordButton.setVisibility(View.GONE);
            binding.stopButton.setVisibility(View.GONE);
            return;
        }
        binding.observrSerial.setText(connection.getServer().mSerialNumber);
        String info = getString(R.string.camera_connection_info, connection.getUrl());
        if (presenter.serverRecording) {
            // Elapsed time since the presenter's start time; max keeps it at 0 if the clock reads
            // earlier than the start. Example: 3725 s shows 1:02:05.
            long seconds = Math.max(0, (System.currentTimeMillis() - presenter.serverRecordingStartMs) / 1000);
            info += "\n" + getString(R.string.record) + " " + String.format(Locale.US, "%d:%02d:%02d",
                    seconds / 3600, (seconds / 60) % 60, seconds % 60);
        }
        binding.connectionInfo.setText(info);
        // Record and Stop are shown one at a time, depending on the server's recording flag.
        binding.recordButton.setVisibility(presenter.serverRecording ? View.GONE : View.VISIBLE);
        binding.stopButton.setVisibility(presenter.serverRecording ? View.VISIBLE : View.GONE);
    }

    private boolean hasConnectedCamera() {
        for (GoProDevice device : presenter.goProDevices) {
            if (device.isConnected) {
                return true;
            }
        }
        return false;
    }

    /** Starts the recorder and every connected camera together, or stops them all. */
    private void recordAll() {
        // Decided once for the whole group: if the server or any connected camera is recording,
        // everything stops; only when none is recording does everything start.
        boolean stop = presenter.serverRecording;
        for (GoProDevice device : presenter.goProDevices) {
            stop |= device.isConnected && device.isEncoding;
        }
        // The server command needs a current connection; the cameras are handled either way.
        if (presenter.mCurrentConnection != null) {
            if (stop) {
                presenter.stopRecordingOnDaq();
            } else {
                presenter.startRecordingOnDaq();
            }
        }
        for (GoProDevice device : presenter.goProDevices) {
            if (device.isConnected) {
                if (stop) {
                    device.stopRecording();
                } else {
                    device.startRecording();
                }
            }
        }
    }

    private void showInfo() {
        // Runs only from a button click, while the dialog is attached, so requireContext has a
        // context.
        ConnectGoproInfoBinding info = ConnectGoproInfoBinding.inflate(LayoutInflater.from(requireContext()));
        new AlertDialog.Builder(requireContext())
                .setView(info.getRoot())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
