/*
 * Acts as the camera side of a GoPro BLE link on Robolectric's Bluetooth shadows. advertise puts
 * its scan result in the LE scanner's list. acceptConnection must run after the app calls
 * connectGatt: it builds the service, takes the app's callback and puts Radio in its place, then
 * reports the connection. Radio reposts every callback to the camera's HandlerThread and passes
 * writes to answer, which records commands and replies. Status replies are built from battery,
 * remainingSeconds, busy and encoding at send time, encoded by tlv and split into packets by
 * notifyApp.
 */
package com.alrivo.ui.remote;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.HandlerThread;

import com.alrivo.ui.camera.GoProDevice;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

/**
 * A plain stand-in GoPro for the tests: it advertises the GoPro service to Robolectric's LE
 * scanner, accepts a GATT connection, and answers the status registration and commands with
 * notifications in the Open GoPro BLE format. Callbacks reach the app on the camera's own thread,
 * as a phone's Bluetooth stack delivers them.
 */
final class StandInGoPro {
    /**
     * Standard client characteristic configuration descriptor UUID, attached to the notify
     * characteristic.
     */
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    final BluetoothDevice device;
    private final ScanResult advertisement;
    /**
     * Every callback to the app is posted here, so the app gets them off the test thread, in the
     * order they were posted.
     */
    private final Handler radio;
    /**
     * gatt, app and queryNotify stay null until acceptConnection succeeds, so pushStatus and
     * disconnect need it first.
     */
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic queryNotify;

    /**
     * Read each time a status message is built, so tests change them before pushStatus or a
     * command.
     */
    int battery = 87;
    long remainingSeconds = 5400;
    boolean busy = false;
    boolean encoding = false;
    /** Every command written to the camera, in order. */
    final List<byte[]> commands = new ArrayList<>();

    StandInGoPro(String address, String name) {
        device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        // A fixed four-byte entry that comes first in every advertisement.
        record.write(new byte[]{3, 0x03, (byte) 0xA6, (byte) 0xFE}, 0, 4);
        // The length byte counts the type byte as well: a 10-byte name gives 11.
        record.write(nameBytes.length + 1);
        record.write(0x09);
        record.write(nameBytes, 0, nameBytes.length);
        // Signal strength -60 and timestamp 0.
        advertisement = new ScanResult(device, ScanRecord.parseFromBytes(record.toByteArray()), -60, 0);
        HandlerThread thread = new HandlerThread("gopro-" + address);
        thread.start();
        radio = new Handler(thread.getLooper());
    }

    private static Collection<ScanResult> advertised() {
        // The scanner shadow keeps its results in a private field "scanResults"; the live
        // collection is returned, so add and remove change what later scans report.
        return ReflectionHelpers.getField(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()), "scanResults");
    }

    void advertise(boolean on) {
        if (on) {
            advertised().add(advertisement);
        } else {
            advertised().remove(advertisement);
        }
    }

    /** Accepts the connection the app asked for with connectGatt. */
    boolean acceptConnection() {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        // Returns false while the app has not called connectGatt yet, so a test can poll until it
        // has.
        if (gatts.isEmpty()) {
            return false;
        }
        gatt = gatts.get(0);
        // The app's callback is kept before Radio replaces it; every later delivery goes to it.
        app = shadowOf(gatt).getGattCallback();
        BluetoothGattService service = new BluetoothGattService(GoProDevice.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        int write = BluetoothGattCharacteristic.PROPERTY_WRITE;
        int permissions = BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE;
        service.addCharacteristic(new BluetoothGattCharacteristic(GoProDevice.QUERY_WRITE_UUID, write, permissions));
        service.addCharacteristic(new BluetoothGattCharacteristic(GoProDevice.COMMAND_UUID, write, permissions));
        queryNotify = new BluetoothGattCharacteristic(GoProDevice.QUERY_NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, permissions);
        BluetoothGattDescriptor ccc = new BluetoothGattDescriptor(CCC,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
        // Notifications start off, as the app must turn them on through this descriptor.
        ccc.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        queryNotify.addDescriptor(ccc);
        service.addCharacteristic(queryNotify);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(queryNotify);
        // Must precede notifyConnection, so the connection callback goes through Radio onto the
        // camera thread too.
        shadowOf(gatt).setGattCallback(new Radio());
        // The phone's Bluetooth stack lists the link, as the app's link check expects. Robolectric's
        // resetter for the BluetoothManager shadow clears the list after each test.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class))
                .addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, device);
        shadowOf(gatt).notifyConnection(device.getAddress());
        return true;
    }

    /** Sends a pushed status update (query id 0x93) for everything the app registered for. */
    void pushStatus() {
        notifyApp(statusMessage(0x93));
    }

    private byte[] statusMessage(int queryId) {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        // Query id, a zero status byte, then five TLVs in fixed order, 23 bytes in all.
        message.write(queryId);
        message.write(0);
        tlv(message, 70, battery, 1);
        tlv(message, 10, encoding ? 1 : 0, 1);
        tlv(message, 8, busy ? 1 : 0, 1);
        tlv(message, 35, remainingSeconds, 4);
        tlv(message, 13, 0, 4);
        return message.toByteArray();
    }

    /**
     * Writes big-endian, with only the low length bytes kept: remainingSeconds 5400 with length 4
     * gives 23 04 00 00 15 18.
     */
    private static void tlv(ByteArrayOutputStream out, int id, long value, int length) {
        out.write(id);
        out.write(length);
        for (int i = length - 1; i >= 0; i--) {
            out.write((int) (value >> (8 * i)));
        }
    }

    /** Splits a message into packets of at most 20 bytes with the BLE message headers. */
    private void notifyApp(byte[] message) {
        List<byte[]> packets = new ArrayList<>();
        // Under 32 bytes a single length byte is enough; longer messages take two bytes with 0x20
        // over the high length bits.
        byte[] header = message.length < 32 ? new byte[]{(byte) message.length}
                : new byte[]{(byte) (0x20 | (message.length >> 8)), (byte) message.length};
        int offset = 0;
        while (offset < message.length) {
            // Later packets carry 0x80 with a 4-bit counter starting at 0, wrapping after 16. A
            // 23-byte status becomes [23]+19 bytes, then [0x80]+4 bytes.
            byte[] head = packets.isEmpty() ? header : new byte[]{(byte) (0x80 | (packets.size() - 1 & 0x0F))};
            int take = Math.min(20 - head.length, message.length - offset);
            byte[] packet = Arrays.copyOf(head, head.length + take);
            System.arraycopy(message, offset, packet, head.length, take);
            packets.add(packet);
            offset += take;
        }
        for (byte[] packet : packets) {
            // Posted in order, so the app reassembles the packets in sequence on the camera
            // thread.
            radio.post(() -> app.onCharacteristicChanged(gatt, queryNotify, packet));
        }
    }

    private void answer(UUID characteristic, byte[] value) {
        // Only a query write whose second byte is 0x53 gets an answer, a status message with the
        // same id.
        if (characteristic.equals(GoProDevice.QUERY_WRITE_UUID) && value.length > 1 && value[1] == 0x53) {
            notifyApp(statusMessage(0x53));
        } else if (characteristic.equals(GoProDevice.COMMAND_UUID)) {
            commands.add(value);
            // Command writes need at least two bytes, and four when the second is 0x01; the fourth
            // byte sets encoding, and the new state is pushed.
            if (value[1] == 0x01) {
                encoding = value[3] == 1;
                pushStatus();
            }
        }
    }

    /** Delivers the shadow's callbacks to the app later, on the camera's thread. */
    private final class Radio extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
            radio.post(() -> app.onConnectionStateChange(g, status, state));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            radio.post(() -> app.onServicesDiscovered(g, status));
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status, byte[] value) {
            radio.post(() -> app.onDescriptorRead(g, d, status, value));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            radio.post(() -> app.onDescriptorWrite(g, d, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            // Copied now, as a later write may change the characteristic's value before the posted
            // task runs.
            byte[] value = c.getValue().clone();
            radio.post(() -> {
                // The app sees its write confirmed before any reply, since the reply's packets are
                // posted after this task.
                app.onCharacteristicWrite(g, c, status);
                answer(c.getUuid(), value);
            });
        }
    }

    void disconnect() {
        // Status 0; the device stays in the BluetoothManager's connected list.
        radio.post(() -> app.onConnectionStateChange(gatt, 0, BluetoothProfile.STATE_DISCONNECTED));
    }
}
