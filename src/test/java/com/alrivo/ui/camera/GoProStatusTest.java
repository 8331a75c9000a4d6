/*
 * Robolectric tests of how GoProDevice folds notification packets into its status fields and how
 * two instances compare. Each device wraps a ShadowBluetoothDevice made from an address string.
 */
package com.alrivo.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

@RunWith(RobolectricTestRunner.class)
public class GoProStatusTest {

    private static GoProDevice camera(String address) {
        return new GoProDevice(ShadowBluetoothDevice.newInstance(address));
    }

    @Test
    public void statusMessagesAreJoinedFromPacketsAndOnlyChangesCount() {
        GoProDevice camera = camera("F0:00:00:00:00:10");
        // 13-bit header, 23 bytes: query 0x53, result 0, battery 64, busy 1, remaining 3600 s, one unknown id.
        byte[] first = {0x20, 23, 0x53, 0, 70, 1, 64, 8, 1, 1, 35, 4, 0, 0, 0x0E, 0x10, 99, 1, 5, 13};
        byte[] second = {(byte) 0x80, 4, 0, 0, 0, 9};
        // The first packet alone reports no change. characteristicChanged returns true only once
        // the second packet completes the message, after which the status fields hold the
        // message's values.
        assertFalse(camera.characteristicChanged(first));
        assertTrue(camera.characteristicChanged(second));
        assertEquals(64, camera.batteryPercent);
        assertTrue(camera.isBusy);
        assertEquals(3600, camera.remainingVideoSeconds);
        assertEquals(9, camera.encodingSeconds);

        // Three later single-packet messages follow. The first two return false and leave the
        // battery at 64, while the third returns true and sets isEncoding.
        assertFalse(camera.characteristicChanged(new byte[]{5, (byte) 0x93, 0, 70, 1, 64}));
        assertFalse(camera.characteristicChanged(new byte[]{5, (byte) 0x93, 2, 70, 1, 10}));
        assertEquals(64, camera.batteryPercent);
        assertTrue(camera.characteristicChanged(new byte[]{5, (byte) 0x93, 0, 10, 1, 1}));
        assertTrue(camera.isEncoding);
    }

    @Test
    public void camerasAreTheSameByAddress() {
        // Equality follows the Bluetooth address alone.
        assertEquals(camera("F0:00:00:00:00:11"), camera("F0:00:00:00:00:11"));
        assertNotEquals(camera("F0:00:00:00:00:11"), camera("F0:00:00:00:00:12"));
    }
}
