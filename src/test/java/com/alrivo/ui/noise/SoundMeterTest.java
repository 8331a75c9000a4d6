/*
 * Robolectric tests of SoundMeterActivity that replace the microphone with a ShadowAudioRecord
 * source and read the displayed level and maximum. The amplitude field is volatile because the
 * meter reads the source off the test thread while the test changes it between readings. reading()
 * waits 250 ms of real time for the meter's reads, then advances the main looper 100 ms so results
 * reach the text views. Menu items are chosen by id: going by the expected readings, 1 zeroes, 0
 * clears the zero and the maximum, and 2 pauses and resumes.
 */
package com.alrivo.ui.noise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.TextView;

import com.alrivo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SoundMeterTest {
    /** Full-scale fraction of the microphone's steady signal, changed by the tests. */
    private volatile double amplitude = 0.1;

    @Before
    public void microphone() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    // Samples alternate between plus and minus amplitude of full scale. Every
                    // sample has the same magnitude, so the level depends only on amplitude.
                    data[offset + i] = (short) ((i % 2 == 0 ? 1 : -1) * amplitude * 32768);
                }
                return size;
            }
        });
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String reading(SoundMeterActivity meter, int id) throws InterruptedException {
        Thread.sleep(250);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((TextView) meter.findViewById(id)).getText().toString();
    }

    @Test
    public void meterShowsLevelsZeroesResetsAndPauses() throws Exception {
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SoundMeterActivity meter = Robolectric.setupActivity(SoundMeterActivity.class);
        assertEquals("86.3 dB", reading(meter, R.id.text_db));

        // A second Zero with no new reading in between adds nothing, and the graph starts again.
        meter.onOptionsItemSelected(new RoboMenuItem(1));
        meter.onOptionsItemSelected(new RoboMenuItem(1));
        Canvas canvas = new Canvas();
        meter.findViewById(R.id.graph).draw(canvas);
        assertEquals(1, shadowOf(canvas).getCirclePaintHistoryCount());
        amplitude = 0.125;
        // Levels move by 20·log10 of the amplitude ratio. After zeroing at 0.1, 20·log10(0.125 /
        // 0.1) = 1.94 dB, and a Zero there brings the reading to 0 dB.
        assertEquals("1.94 dB", reading(meter, R.id.text_db));
        meter.onOptionsItemSelected(new RoboMenuItem(1));
        assertEquals("0 dB", reading(meter, R.id.text_db));

        amplitude = 0.2;
        // Relative to the 0.125 zero, 20·log10(0.2 / 0.125) = 4.08 is the maximum, and the lower
        // 0.15 leaves it in place. Item 0 drops the zero and shows the absolute level of 0.15:
        // 86.3 + 20·log10(1.5) = 89.82.
        assertEquals("4.08", reading(meter, R.id.text_db_max));
        amplitude = 0.15;
        assertEquals("4.08", reading(meter, R.id.text_db_max));
        meter.onOptionsItemSelected(new RoboMenuItem(0));
        assertEquals("89.82", reading(meter, R.id.text_db_max));

        meter.onOptionsItemSelected(new RoboMenuItem(2));
        amplitude = 0.3;
        // While paused, the reading stays at 89.82. After resuming it shows the level of 0.3: 86.3
        // + 20·log10(3) = 95.84.
        assertEquals("89.82 dB", reading(meter, R.id.text_db));
        meter.onOptionsItemSelected(new RoboMenuItem(2));
        assertEquals("95.84 dB", reading(meter, R.id.text_db));
    }

    @Test
    public void withoutMicrophoneOrPermissionTheMeterDoesNotRun() {
        // The permission is granted but the microphone feature is not declared, so the meter shows
        // the toast_mic_required toast.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Robolectric.setupActivity(SoundMeterActivity.class);
        assertEquals(app().getString(R.string.toast_mic_required), ShadowToast.getTextOfLatestToast());

        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        shadowOf(app()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<SoundMeterActivity> controller = Robolectric.buildActivity(SoundMeterActivity.class).setup();
        SoundMeterActivity meter = controller.get();
        // The denied result is delivered by hand, as the system dialog would deliver it. The
        // screen must then finish and show permission_denied_audio.
        meter.onRequestPermissionsResult(10, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(meter.isFinishing());
        assertEquals(app().getString(R.string.permission_denied_audio), ShadowToast.getTextOfLatestToast());
    }
}
