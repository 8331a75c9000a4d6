/*
 * Robolectric tests for the strobe screens. Camera permission is granted before each test, and one
 * test revokes it. StrobeActivity is checked in several ways: the rate field and seek bar stay in
 * sync, start sends the rate and chosen outputs as extras, the start buttons turn off when no box
 * is ticked, settings survive recreation, and the camera box turns off when permission is refused.
 * FlashingStrobeActivity is checked for its torch mode, which changes apart from the main looper
 * and is polled with real sleeps, and for its background, which follows looper time; a touch stops
 * it. Rate 0 gives a steady light.
 */
package com.alrivo.ui.strobe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;

import com.alrivo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class StrobeTest {

    @Before
    public void grantCamera() {
        // Granted up front so setup runs without a permission prompt; the denial test overrides
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    private static int background(FlashingStrobeActivity strobe) {
        // Assumes strobe_bg has a ColorDrawable background.
        return ((ColorDrawable) strobe.findViewById(R.id.strobe_bg).getBackground()).getColor();
    }

    @Test
    public void strobeScreenSetsRateAndStartsTheFlashingScreen() {
        ActivityController<StrobeActivity> controller = Robolectric.buildActivity(StrobeActivity.class).setup();
        StrobeActivity screen = controller.get();
        EditText rate = screen.findViewById(R.id.txt_hertz);
        SeekBar bar = screen.findViewById(R.id.seek_bar);
        assertEquals("20", rate.getText().toString());
        rate.setText("12");
        // The rate is taken from the field on Enter key-up, and the bar follows it.
        rate.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(12, bar.getProgress());
        bar.setProgress(25);
        // The bar writes back to the field as well.
        assertEquals("25", rate.getText().toString());

        ((CheckBox) screen.findViewById(R.id.check_screen)).setChecked(false);
        screen.findViewById(R.id.btnStart).performClick();
        Intent start = shadowOf(screen).getNextStartedActivity();
        assertEquals(FlashingStrobeActivity.class.getName(), start.getComponent().getClassName());
        // The rate travels as the string "25".
        assertEquals("25", start.getStringExtra(FlashingStrobeActivity.EXTRA_FLASHING_STROBE_HERTZ));
        assertTrue(start.hasExtra(FlashingStrobeActivity.EXTRA_FLASH_CAMERA));
        assertFalse(start.hasExtra(FlashingStrobeActivity.EXTRA_FLASH_SCREEN));

        ((CheckBox) screen.findViewById(R.id.check_flash)).setChecked(false);
        // With neither box ticked, both start buttons are disabled.
        assertFalse(screen.findViewById(R.id.btnStart).isEnabled());
        assertFalse(screen.findViewById(R.id.btnFlashlight).isEnabled());

        ((CheckBox) screen.findViewById(R.id.check_screen)).setChecked(true);
        controller.pause().stop().destroy();
        // A new instance reads back the last rate and box states: flash off, screen on.
        StrobeActivity reopened = Robolectric.setupActivity(StrobeActivity.class);
        assertEquals("25", ((EditText) reopened.findViewById(R.id.txt_hertz)).getText().toString());
        assertFalse(((CheckBox) reopened.findViewById(R.id.check_flash)).isChecked());
        assertTrue(((CheckBox) reopened.findViewById(R.id.check_screen)).isChecked());
    }

    @Test
    public void refusingTheCameraTurnsTheCameraBoxesOff() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        StrobeActivity screen = Robolectric.setupActivity(StrobeActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // The request recorded by the shadow is answered as refused, as the user would.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        CheckBox camera = screen.findViewById(R.id.check_flash);
        // The camera box ends both unticked and disabled.
        assertFalse(camera.isEnabled() || camera.isChecked());
        assertEquals(screen.getString(R.string.permission_denied_camera), ShadowToast.getTextOfLatestToast());
    }

    private static FlashingStrobeActivity flash(String hertz) {
        // Both outputs on, rate passed as a string like the start screen sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlashingStrobeActivity.class)
                .putExtra(FlashingStrobeActivity.EXTRA_FLASHING_STROBE_HERTZ, hertz)
                .putExtra(FlashingStrobeActivity.EXTRA_FLASH_CAMERA, true)
                .putExtra(FlashingStrobeActivity.EXTRA_FLASH_SCREEN, true);
        return Robolectric.buildActivity(FlashingStrobeActivity.class, intent).setup().get();
    }

    @Test
    public void flashingStrobeTogglesScreenAndTorchEveryHalfCycleUntilTouched() throws Exception {
        FlashingStrobeActivity strobe = flash("20");
        Set<String> torch = new HashSet<>();
        // Polls for up to 40 × 5 ms until both torch modes have been seen; params is null until
        // the camera is open.
        for (int i = 0; i < 40 && torch.size() < 2; i++) {
            Thread.sleep(5);
            if (strobe.params != null) {
                torch.add(strobe.params.getFlashMode());
            }
        }
        assertEquals(Set.of(Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_OFF), torch);

        shadowOf(Looper.getMainLooper()).idle();
        // Running the posted tasks shows the first half-cycle in white.
        assertEquals(Color.WHITE, background(strobe));
        // At 20 Hz a cycle is 50 ms, so 25 ms of looper time reaches the black half.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        assertEquals(Color.BLACK, background(strobe));

        strobe.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(strobe.isFinishing());
        // Real time for the torch to be turned off after finishing.
        Thread.sleep(60);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, strobe.params.getFlashMode());
    }

    @Test
    public void flashlightHoldsScreenAndTorchOn() throws Exception {
        // A landscape configuration should lock the flashing screen to landscape.
        RuntimeEnvironment.setQualifiers("+land");
        FlashingStrobeActivity light = flash("0");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, light.getRequestedOrientation());
        // Real time for the torch to switch on, then looper time for the screen.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Color.WHITE, background(light));
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, light.params.getFlashMode());
    }

    @Test
    public void flashActivityShowsItsLayout() {
        FlashActivity activity = Robolectric.setupActivity(FlashActivity.class);
        android.view.ViewGroup root = (android.view.ViewGroup) shadowOf(activity).getContentView();
        // The first child of the content view shows the limits text.
        assertEquals(activity.getString(R.string.btn_limits), ((android.widget.TextView) root.getChildAt(0)).getText());
    }
}
