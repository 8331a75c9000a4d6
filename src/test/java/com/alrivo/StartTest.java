/*
 * Runs the app's screens under Robolectric and checks start-up, navigation and settings through
 * what the user would see. Launch supplies start-up and the screen description. click finds a
 * preference by key in the settings screen's root adapter and clicks it, and toolbarColor reads
 * the toolbar's background colour. The tests cover the path from splash to main menu, each main
 * menu entry, fragments attaching to a given container, the options menu, the settings for
 * version, toolbar colour and logo, and usage-tracking consent as logged under the
 * FirebaseAnalytics tag.
 */
package com.alrivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.alrivo.ui.BaseActivity;
import com.alrivo.ui.EditPreferences;
import com.alrivo.ui.MainMenuActivity;
import com.alrivo.ui.SplashActivity;
import com.alrivo.ui.VRReactActivity;
import com.alrivo.ui.accelerometer.AccelerometerActivity;
import com.alrivo.ui.calculator.CalculatorMenuActivity;
import com.alrivo.ui.calculator.UnitsFragment;
import com.alrivo.ui.converter.UnitConversionFragment;
import com.alrivo.ui.noise.SoundMeterActivity;
import com.alrivo.ui.noise.SoundMeterFragment;
import com.alrivo.ui.remote.ServerListActivity;
import com.alrivo.ui.strobe.StrobeActivity;
import com.alrivo.ui.strobe.StrobeFragment;
import com.alrivo.ui.products.Products9500Fragment;
import com.alrivo.ui.products.ProductsActivity;
import com.alrivo.ui.products.ProductsFragment;
import com.alrivo.ui.products.ProductsObservrFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashLeadsToTheMainMenuAfterItsTimeOrATouch() throws Exception {
        String screen = Launch.describe(Launch.startApp());
        assertTrue(screen, screen.startsWith("Screen: " + MainMenuActivity.class.getName()));
        assertTrue(screen, screen.contains("Logo: shown\nUp button: no"));
        // endsWith fixes the main menu's entry texts and their order.
        assertTrue(screen, screen.endsWith("Texts:\n  Calculators\n  Strobe\n  Sound meter\n  Accelerometer\n  Remote access\n  Library"));

        SplashActivity splash = (SplashActivity) Launch.startLauncher();
        // The poll gives up after 900 ms, less than the 1500 ms startApp waits, so passing shows
        // that the touch ended the splash rather than its timer.
        long start = SystemClock.uptimeMillis();
        splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Intent next = null;
        while (next == null && SystemClock.uptimeMillis() - start < 900) {
            Thread.sleep(50);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("a touch ends the splash early", next);
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mainMenuItemsOpenEveryArea() {
        MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
        // Items and screens are paired by index, so reordering one array means reordering the
        // other.
        int[] items = {R.id.calculator_item, R.id.strobe_item, R.id.noise_item, R.id.accelerometer_item,
                R.id.connect_item, R.id.library_item};
        Class<?>[] screens = {CalculatorMenuActivity.class, StrobeActivity.class, SoundMeterActivity.class,
                AccelerometerActivity.class, ServerListActivity.class, VRReactActivity.class};
        for (int i = 0; i < items.length; i++) {
            menu.findViewById(items[i]).performClick();
            // Each click's intent is taken off the queue here, so the next iteration sees only its
            // own.
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        // Only the first entry under each tag is checked.
        assertTrue(ShadowLog.getLogsForTag("SoLoader").get(0).msg.startsWith("init"));
        assertEquals("load", ShadowLog.getLogsForTag("NewArchitecture").get(0).msg);
    }

    @Test
    public void screenFragmentsFitAContainerTheyAreAddedTo() {
        ProductsActivity host = Robolectric.setupActivity(ProductsActivity.class);
        FrameLayout container = new FrameLayout(host);
        // The transaction adds by container id, so the container needs a generated id of its own.
        container.setId(View.generateViewId());
        host.addContentView(container, new ViewGroup.LayoutParams(100, 100));
        for (Fragment fragment : new Fragment[] {new UnitConversionFragment(), new SoundMeterFragment(), new StrobeFragment(),
                new UnitsFragment(), new ProductsFragment(), new Products9500Fragment(), new ProductsObservrFragment()}) {
            host.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
            // The parent must be the container itself, not a wrapper in between.
            assertSame(container, fragment.getView().getParent());
        }
    }

    @Test
    public void mainMenuOptionsOpenSettingsAndProductsWithoutUnits() {
        MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
        assertNull(shadowOf(menu).getOptionsMenu().findItem(BaseActivity.MENU_UNITS_ID));
        // Items are chosen by id alone: 0 opens settings and 2 opens products.
        menu.onOptionsItemSelected(new RoboMenuItem(0));
        assertEquals(EditPreferences.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.onOptionsItemSelected(new RoboMenuItem(2));
        assertEquals(ProductsActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    private static void click(EditPreferences settings, String key) {
        PreferenceScreen screen = settings.getPreferenceScreen();
        // PreferenceScreen.onItemClick takes an adapter position, so the position whose preference
        // has the key is searched for. The looper is then idled so the click's dialog or change
        // takes effect. A missing key fails the test.
        for (int i = 0; i < screen.getRootAdapter().getCount(); i++) {
            Object item = screen.getRootAdapter().getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                screen.onItemClick(null, null, i, 0);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no preference " + key);
    }

    private static int toolbarColor(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.vr_toolbar);
        // Assumes the toolbar background is a ColorDrawable.
        return ((ColorDrawable) toolbar.getBackground()).getColor();
    }

    @Test
    public void settingsShowTheVersionAndSetTheToolbarColourAndLogo() {
        EditPreferences settings = Robolectric.setupActivity(EditPreferences.class);
        assertEquals("v1.0 (build 1)", settings.findPreference("app_version_display").getSummary());

        click(settings, "toolbar_color");
        EditTextPreference colour = (EditTextPreference) settings.findPreference("toolbar_color");
        // Types into the open dialog's text field; the positive button then stores the value.
        colour.getEditText().setText("#FF0000");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Toolbar colour (#FF0000)", colour.getTitle());

        MainMenuActivity red = Robolectric.setupActivity(MainMenuActivity.class);
        assertEquals(0xFFFF0000, toolbarColor(red));
        // The status bar gets a darker red than the toolbar: 0xCC in the red channel instead of
        // 0xFF.
        assertEquals(0xFFCC0000, red.getWindow().getStatusBarColor());

        // Writes an unparseable value directly, bypassing the dialog. The next main menu shows a
        // toast and falls back to colorPrimary.
        PreferenceManager.getDefaultSharedPreferences(settings).edit().putString("toolbar_color", "blue-ish").commit();
        MainMenuActivity invalid = Robolectric.setupActivity(MainMenuActivity.class);
        assertEquals("Invalid colour: blue-ish", ShadowToast.getTextOfLatestToast());
        assertEquals(settings.getColor(R.color.colorPrimary), toolbarColor(invalid));

        // Each choice shows when the main menu is resumed, the empty "Logo" entry last.
        String[] choices = {"icon", "iconfg", "iconfgc", ""};
        int[] drawables = {R.mipmap.ic_launcher_round, R.drawable.logo_foreground, R.drawable.logo_foreground_cropped, R.drawable.logo_sm};
        // One activity is reused, and pause and resume make it re-read the logo choice.
        ActivityController<MainMenuActivity> menu = Robolectric.buildActivity(MainMenuActivity.class).setup();
        for (int i = 0; i < choices.length; i++) {
            PreferenceManager.getDefaultSharedPreferences(settings).edit().putString("logo_choice", choices[i]).commit();
            ImageView logo = menu.pause().resume().get().findViewById(R.id.ab_logo);
            assertEquals(choices[i], drawables[i], shadowOf(logo.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void usageTrackingConsentFollowsThePreference() {
        // The first such entry, from app start, grants analytics storage.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg
                .contains("ANALYTICS_STORAGE=GRANTED, AD_STORAGE=DENIED"));
        EditPreferences settings = Robolectric.setupActivity(EditPreferences.class);
        // Cleared so that get(0) below returns the entry made by the click.
        ShadowLog.clear();
        click(settings, "enableUsageTrackingPref");
        // The default passed here is true, so false proves the click stored false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("enableUsageTrackingPref", true));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg
                .contains("ANALYTICS_STORAGE=DENIED, AD_STORAGE=DENIED"));
    }
}
