/*
 * Binds each GoProDevice of a list to a row with its name, a status line and connect, record and
 * stop buttons. The list is the reference passed in, so the item count and positions follow its
 * current contents, and each row shows the device's flags as they were when it was last bound.
 * Connecting goes through the fragment's presenter, while disconnect, record and stop call the
 * device directly.
 */
package com.alrivo.ui.camera;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrivo.R;
import com.alrivo.databinding.ListCameraDeviceBinding;

import java.util.List;
import java.util.Locale;

/**
 * Rows of the camera dialog, one per GoPro of the presenter's list.
 */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {
    /**
     * The caller's list, kept by reference; changes to it show after the adapter is notified.
     */
    private final List<GoProDevice> devices;
    /**
     * Used to reach the presenter at click time.
     */
    private final CameraListDialogFragment fragment;

    public DeviceAdapter(List<GoProDevice> devices, CameraListDialogFragment fragment) {
        this.devices = devices;
        this.fragment = fragment;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ListCameraDeviceBinding binding;

        ViewHolder(ListCameraDeviceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ListCameraDeviceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GoProDevice device = devices.get(position);
        ListCameraDeviceBinding row = holder.binding;
        row.cameraNameDescription.setText(device.getDeviceName());
        row.cameraNameDetails.setText(details(holder.itemView, device));

        // Example: a device that is connecting is busy; a connected device that is busy while
        // recording is not, so its Stop button stays visible.
        boolean busy = device.isConnecting || (device.isConnected && device.isBusy && !device.isEncoding);
        row.busyButton.setVisibility(busy ? View.VISIBLE : View.GONE);
        row.connectButton.setVisibility(busy ? View.GONE : View.VISIBLE);
        // The single button toggles: it disconnects a connected device and connects any other.
        row.connectButton.setText(device.isConnected ? R.string.disconnect : R.string.btn_connect);
        row.connectButton.setOnClickListener(v -> {
            if (device.isConnected) {
                device.suppressDisconnectToast = true;
                device.gatt.disconnect();
            } else {
                fragment.getPresenter().connectToDevice(device);
            }
        });
        // Record shows only for a connected, idle device that is not recording; Stop shows for any
        // connected device that is recording.
        row.recordButton.setVisibility(device.isConnected && !busy && !device.isEncoding ? View.VISIBLE : View.GONE);
        row.stopButton.setVisibility(device.isConnected && device.isEncoding ? View.VISIBLE : View.GONE);
        row.recordButton.setOnClickListener(v -> device.startRecording());
        row.stopButton.setOnClickListener(v -> device.stopRecording());
    }

    /**
     * A connecting or disconnected device gets a single word; a connected one gets battery, time
     * remaining, busy and recording parts, each included only when it applies.
     */
    private static String details(View view, GoProDevice device) {
        if (device.isConnecting) {
            return view.getContext().getString(R.string.connecting);
        }
        if (!device.isConnected) {
            return view.getContext().getString(R.string.not_connected);
        }
        StringBuilder text = new StringBuilder();
        // A negative battery or remaining value is left out.
        if (device.batteryPercent >= 0) {
            text.append(device.batteryPercent).append("% ");
        }
        if (device.remainingVideoSeconds >= 0) {
            text.append(view.getContext().getString(R.string.remaining)).append(' ')
                    .append(duration(device.remainingVideoSeconds)).append(' ');
        }
        if (device.isBusy) {
            text.append(view.getContext().getString(R.string.busy)).append(' ');
        }
        if (device.isEncoding) {
            text.append(view.getContext().getString(R.string.record)).append(' ')
                    .append(duration(device.encodingSeconds));
        }
        // trim removes the trailing space; example: 80% battery, 3600 s remaining, idle, gives
        // "80% " then the remaining label and 1:00:00.
        return text.toString().trim();
    }

    private static String duration(long seconds) {
        // Hours do not wrap: 90000 s shows 25:00:00.
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }
}
