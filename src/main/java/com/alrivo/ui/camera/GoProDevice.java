/*
 * Holds the state of one camera reached over Bluetooth LE, turns app requests into GATT writes and
 * turns query notifications into field values. syncDateTime, startRecording and stopRecording add
 * commands to writeQueue, and writeNextValueFromQueue sends at most one at a time, guarded by
 * isWriting. Nothing here sets isWriting back to false, so the code that handles the write
 * callback has to clear it and call writeNextValueFromQueue again before the next command goes
 * out. Notification packets go to characteristicChanged, which joins them in the shared message
 * buffer until the length from the header is reached. parseStatusMessage and setStatus then copy
 * the status values into the public fields.
 */
package com.alrivo.ui.camera;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.os.ParcelUuid;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

/**
 * A GoPro camera found over Bluetooth LE. Commands go out one at a time from a queue; status
 * replies and pushed status updates (Open GoPro BLE query messages) update the public fields.
 */
@SuppressLint("MissingPermission")
public class GoProDevice {
    public static final UUID SERVICE_UUID = UUID.fromString("0000fea6-0000-1000-8000-00805f9b34fb");
    /**
     * The same service UUID wrapped as a ParcelUuid, the type Android's scan filters and scan
     * records use.
     */
    public static final ParcelUuid GOPRO_UUID = new ParcelUuid(SERVICE_UUID);
    public static final UUID COMMAND_UUID = UUID.fromString("b5f90072-aa8d-11e3-9046-0002a5d5c51b");
    public static final UUID QUERY_WRITE_UUID = UUID.fromString("b5f90076-aa8d-11e3-9046-0002a5d5c51b");
    public static final UUID QUERY_NOTIFY_UUID = UUID.fromString("b5f90077-aa8d-11e3-9046-0002a5d5c51b");

    static final byte[] SHUTTER_ON = {0x03, 0x01, 0x01, 0x01};
    /**
     * Differs from SHUTTER_ON only in its last byte.
     */
    static final byte[] SHUTTER_OFF = {0x03, 0x01, 0x01, 0x00};
    private static final byte COMMAND_SET_DATE_TIME = 0x0D;

    // Status ids of the registration the presenter writes.
    private static final int STATUS_BUSY = 8;
    private static final int STATUS_ENCODING = 10;
    private static final int STATUS_ENCODING_DURATION = 13;
    private static final int STATUS_REMAINING_VIDEO = 35;
    private static final int STATUS_BATTERY_PERCENT = 70;

    public final BluetoothDevice device;
    public BluetoothGatt gatt;
    public boolean foundInScan = true;
    public int missingCount = 0;
    public boolean isConnected = false;
    public boolean isConnecting = false;
    /**
     * Set while a command write is outstanding; queued commands wait until it is cleared.
     */
    public boolean isWriting = false;
    public boolean suppressDisconnectToast = false;

    /** -1 until the camera has reported it. */
    public int batteryPercent = -1;
    /**
     * Also -1 until the camera reports it, while encodingSeconds starts at 0.
     */
    public long remainingVideoSeconds = -1;
    public long encodingSeconds = 0;
    public boolean isBusy = false;
    public boolean isEncoding = false;

    /**
     * FIFO of whole command messages, touched only inside the synchronized methods so that adding
     * and sending cannot interleave.
     */
    private final Queue<byte[]> writeQueue = new LinkedList<>();
    /**
     * The buffer and expected length outlive a single call, so a message split over several
     * notifications is rebuilt across calls.
     */
    private final ByteArrayOutputStream message = new ByteArrayOutputStream();
    private int messageLength = 0;

    public GoProDevice(BluetoothDevice device) {
        this.device = device;
    }

    public String getDeviceName() {
        String name = device.getName();
        // getName can return null, for example before the name is known, so the address is shown
        // instead.
        return name != null ? name : device.getAddress();
    }

    /** Queues Set Date Time with the phone's current local time. */
    public void syncDateTime() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // Bytes are: 9 (the count of bytes after it), the command id, 7 (the count of value
        // bytes), the year as high byte then low byte, the month, the day, the hour, the minute
        // and the second; Calendar.MONTH counts from 0, hence the +1.
        queueCommand(new byte[]{9, COMMAND_SET_DATE_TIME, 7, (byte) (year >> 8), (byte) year,
                (byte) (now.get(Calendar.MONTH) + 1), (byte) now.get(Calendar.DAY_OF_MONTH),
                (byte) now.get(Calendar.HOUR_OF_DAY), (byte) now.get(Calendar.MINUTE),
                (byte) now.get(Calendar.SECOND)});
    }

    public void startRecording() {
        queueCommand(SHUTTER_ON);
    }

    public void stopRecording() {
        queueCommand(SHUTTER_OFF);
    }

    private synchronized void queueCommand(byte[] value) {
        writeQueue.add(value);
        writeNextValueFromQueue();
    }

    /** Writes the next queued command unless a write is still in flight. */
    public synchronized void writeNextValueFromQueue() {
        // These early returns leave the command in the queue, so it goes out on a later call once
        // gatt and the service exist.
        if (isWriting || gatt == null || writeQueue.isEmpty()) {
            return;
        }
        BluetoothGattService service = gatt.getService(SERVICE_UUID);
        if (service == null) {
            return;
        }
        BluetoothGattCharacteristic command = service.getCharacteristic(COMMAND_UUID);
        byte[] value = writeQueue.poll();
        // Set before the write so that a call made before the write's callback returns without
        // sending a second command.
        isWriting = true;
        // Below API 33 the value is stored on the characteristic object before the write; from API
        // 33 the overload that takes the value directly is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            command.setValue(value);
            command.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            gatt.writeCharacteristic(command);
        } else {
            gatt.writeCharacteristic(command, value, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        }
    }

    /**
     * Takes one notification packet of the query response characteristic. Packets are joined into
     * a message by their header (5, 13 or 16 bit length, or a continuation); a whole message of
     * status values updates the fields. Returns whether anything shown changed.
     */
    public synchronized boolean characteristicChanged(byte[] packet) {
        if (packet == null || packet.length == 0) {
            return false;
        }
        int header = packet[0] & 0xFF;
        int start;
        // With the top bit set the packet continues the current message, and everything after its
        // single header byte is appended.
        if ((header & 0x80) != 0) {
            start = 1;
        } else {
            // Any other header starts a new message and drops an unfinished one. Bits 6 and 5
            // choose the length format: for example a header of 0x22 followed by 0x05 takes case
            // 1, giving a length of (2 << 8) | 5 = 517, with the payload starting at index 2.
            message.reset();
            switch (header >> 5) {
                case 0:
                    messageLength = header & 0x1F;
                    start = 1;
                    break;
                case 1:
                    messageLength = ((header & 0x1F) << 8) | (packet[1] & 0xFF);
                    start = 2;
                    break;
                default:
                    messageLength = ((packet[1] & 0xFF) << 8) | (packet[2] & 0xFF);
                    start = 3;
            }
        }
        message.write(packet, start, packet.length - start);
        // Until enough bytes have arrived, the partial message stays buffered for the next packet.
        // A message longer than declared is parsed whole.
        if (message.size() < messageLength) {
            return false;
        }
        return parseStatusMessage(message.toByteArray());
    }

    private boolean parseStatusMessage(byte[] bytes) {
        // Query id, result, then (status id, length, value) triples.
        if (bytes.length < 2 || bytes[1] != 0) {
            return false;
        }
        boolean changed = false;
        // For example [q, 0, 70, 1, 85] sets batteryPercent to 85. The loop ends when fewer than
        // two bytes remain or when a value would run past the end.
        for (int i = 2; i + 1 < bytes.length; ) {
            int id = bytes[i] & 0xFF;
            int length = bytes[i + 1] & 0xFF;
            if (i + 2 + length > bytes.length) {
                break;
            }
            long value = 0;
            for (int j = 0; j < length; j++) {
                // Values are big-endian; up to eight bytes fit in the long.
                value = (value << 8) | (bytes[i + 2 + j] & 0xFF);
            }
            changed |= setStatus(id, value);
            i += 2 + length;
        }
        return changed;
    }

    /**
     * Returns true only when a field actually changes, so repeated identical updates cause no
     * redraw. Ids it does not know are ignored.
     */
    private boolean setStatus(int id, long value) {
        switch (id) {
            case STATUS_BATTERY_PERCENT:
                if (batteryPercent == value) return false;
                batteryPercent = (int) value;
                return true;
            case STATUS_REMAINING_VIDEO:
                if (remainingVideoSeconds == value) return false;
                remainingVideoSeconds = value;
                return true;
            case STATUS_ENCODING_DURATION:
                if (encodingSeconds == value) return false;
                encodingSeconds = value;
                return true;
            case STATUS_BUSY:
                // Any non-zero value counts as true.
                if (isBusy == (value != 0)) return false;
                isBusy = value != 0;
                return true;
            case STATUS_ENCODING:
                if (isEncoding == (value != 0)) return false;
                isEncoding = value != 0;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean equals(Object o) {
        // Instances with the same address are equal whatever their state, so a camera found again
        // matches its existing entry in collections.
        return o instanceof GoProDevice
                && device.getAddress().equals(((GoProDevice) o).device.getAddress());
    }

    @Override
    public int hashCode() {
        return device.getAddress().hashCode();
    }
}
