/*
 * Robolectric tests for the calculator screens: the menu, the limits and calculator tabs of
 * CalculatorTabActivity, the sine and shock calculators, the units screen and the unit converter.
 * Small helpers act as a user would. They pick spinner entries by their text, type and press
 * Enter, and fill dialog fields found by walking the dialog's view tree. Each helper ends by
 * idling the main looper so listeners and posted updates finish before the assertions. The screens
 * share values through ValueHolder.getCurrentValues, so tests set units or masses there before
 * opening a calculator. Saved limits and unit choices are checked by opening fresh activities that
 * read them back.
 */
package com.alrivo.ui.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrivo.R;
import com.alrivo.ui.converter.UnitConversionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    /**
     * Runs everything queued on the main looper. Without it, spinner callbacks, text listeners and
     * broadcasts sent by the test may not yet have reached the views being checked.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Picks the first entry whose toString equals the given text, so tests name entries as shown
     * rather than by position. An entry that is not offered fails with an AssertionError naming
     * it, instead of silently leaving the old selection in place.
     */
    private static void select(Activity activity, int spinnerId, String item) {
        Spinner spinner = activity.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i).toString())) {
                spinner.setSelection(i);
                // The idle lets work queued by the selection run before the caller reads fields
                // that depend on it.
                idle();
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    /** Types into a field and presses Enter, as the calculators expect. */
    private static void enter(Activity activity, int id, String value) {
        EditText field = activity.findViewById(id);
        field.setText(value);
        // Only the key-up half of Enter is dispatched, with no key-down before it.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    /** The text fields of a dialog, in layout order. */
    private static List<EditText> fields(AlertDialog dialog) {
        List<EditText> found = new ArrayList<>();
        // Starts at the window's decor view, so every EditText anywhere in the dialog's layout is
        // found.
        collect(dialog.getWindow().getDecorView(), found);
        return found;
    }

    /**
     * Searches depth-first in child-index order, so the list follows layout order and get(0) is
     * the first field shown. Views that are neither EditText nor ViewGroup are skipped.
     */
    private static void collect(View view, List<EditText> found) {
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /**
     * Each call builds a new activity through create, start and resume, so a second call reloads
     * whatever an earlier one saved. The idle lets work posted during setup run before the test
     * reads the tabs.
     */
    private static CalculatorTabActivity openTabs() {
        CalculatorTabActivity tabs = Robolectric.setupActivity(CalculatorTabActivity.class);
        idle();
        return tabs;
    }

    @Test
    public void calculatorMenuRowsOpenTheFourCalculators() {
        CalculatorMenuActivity menu = Robolectric.setupActivity(CalculatorMenuActivity.class);
        int[] rows = {R.id.acceleration_item, R.id.converter_item, R.id.sine_item, R.id.shock_item};
        Class<?>[] screens = {CalculatorTabActivity.class, UnitConversionActivity.class,
                SineCalculatorActivity.class, ShockCalculatorActivity.class};
        // Clicks each row in turn. getNextStartedActivity removes the intent it returns, so each
        // assertion sees only the intent started by the row just clicked.
        for (int i = 0; i < rows.length; i++) {
            menu.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void limitsTabLoadsAShakerAndConvertsItsForces() {
        CalculatorTabActivity tabs = openTabs();
        select(tabs, R.id.spinner_manufacturer, "Sample Dynamics");
        select(tabs, R.id.spinner_model, "SD-2500");
        // Loading the shaker fills the three force fields with grouping separators and stores its
        // armature mass in ValueHolder.
        assertEquals("2,500", text(tabs, R.id.txtSine));
        assertEquals("2,200", text(tabs, R.id.txtRandom));
        assertEquals("5,000", text(tabs, R.id.txtShock));
        assertEquals(15, ValueHolder.getCurrentValues(tabs).getArmatureMass(), 1e-9);

        select(tabs, R.id.spinner_unit_sine, "N");
        // The ratio 11,120.554 / 2,500 ≈ 4.4482 is the number of newtons in one pound-force, so
        // changing the sine unit converts the loaded value. The shock unit spinner follows to N as
        // well, though only the sine spinner was changed.
        assertEquals("11,120.554", text(tabs, R.id.txtSine));
        assertEquals("N", ((Spinner) tabs.findViewById(R.id.spinner_unit_shock)).getSelectedItem());

        ((EditText) tabs.findViewById(R.id.txtShock)).setText("30000");
        idle();
        // Typing into the shock field without Enter updates ValueHolder once the looper idles. The
        // field keeps the raw text rather than reformatting it with a separator.
        assertEquals(30000, ValueHolder.getCurrentValues(tabs).getForceShock(), 1e-9);
        assertEquals("30000", text(tabs, R.id.txtShock));
    }

    private static void saveLimit(CalculatorTabActivity tabs, String manufacturer, String model) {
        // Options item 0 opens the dialog. Its first two fields take manufacturer then model,
        // which relies on collect returning them in layout order.
        tabs.onOptionsItemSelected(shadowOf(tabs).getOptionsMenu().getItem(0));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        fields(dialog).get(0).setText(manufacturer);
        fields(dialog).get(1).setText(model);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void savedCustomLimitIsListedAndSelectedAgainAfterReopening() throws Exception {
        CalculatorTabActivity tabs = openTabs();
        ((EditText) tabs.findViewById(R.id.txtSine)).setText("1234");
        // "Bänch Rigs" sorts into position 0, where "Example Shakers" was selected.
        saveLimit(tabs, "B\u00e4nch Rigs", "BR-42");

        // The saved entry goes to custom_limits.txt in app storage and is read back as UTF-8 for
        // the non-ASCII name. The line must start with manufacturer, model and the sine force
        // 1234.0, separated by commas, and indexOf(0) < 0 checks that it holds no NUL characters.
        try (BufferedReader file = new BufferedReader(new InputStreamReader(tabs.openFileInput("custom_limits.txt"), StandardCharsets.UTF_8))) {
            String line = file.readLine();
            assertTrue(line, line.startsWith("B\u00e4nch Rigs,BR-42,1234.0,") && line.indexOf(0) < 0);
        }
        // After saving, both spinners move to the new entry, even though the sorted list puts it
        // where another manufacturer was selected.
        assertEquals("B\u00e4nch Rigs", ((Spinner) tabs.findViewById(R.id.spinner_manufacturer)).getSelectedItem());
        assertEquals("BR-42", ((Spinner) tabs.findViewById(R.id.spinner_model)).getSelectedItem());
        // A second model under the same manufacturer; the reopened screen below must select this
        // later save.
        saveLimit(tabs, "B\u00e4nch Rigs", "BR-43");

        CalculatorTabActivity reopened = openTabs();
        // The fresh activity reloads the spinners from the file and restores the last saved model
        // and its sine force, shown grouped as 1,234.
        assertEquals(3, ((Spinner) reopened.findViewById(R.id.spinner_manufacturer)).getCount());
        assertEquals("B\u00e4nch Rigs", ((Spinner) reopened.findViewById(R.id.spinner_manufacturer)).getSelectedItem());
        assertEquals("BR-43", ((Spinner) reopened.findViewById(R.id.spinner_model)).getSelectedItem());
        assertEquals("1,234", text(reopened, R.id.txtSine));

        // After a rotation the save reaches the shown limits tab.
        CalculatorTabActivity rotated = Robolectric.buildActivity(CalculatorTabActivity.class).setup().recreate().get();
        idle();
        saveLimit(rotated, "B\u00e4nch Rigs", "BR-44");
        assertEquals("BR-44", ((Spinner) rotated.findViewById(R.id.spinner_model)).getSelectedItem());
    }

    @Test
    public void calculatorTabDividesRatedForceByTotalMass() {
        CalculatorTabActivity tabs = openTabs();
        ((ViewPager) tabs.findViewById(R.id.pager)).setCurrentItem(1);
        // With all three forces negative and an ACTION_UPDATE_TOTALS broadcast, the calculator tab
        // shows the set_limits text in place of G values.
        ValueHolder values = ValueHolder.getCurrentValues(tabs);
        values.setForceSine(-1);
        values.setForceRandom(-1);
        values.setForceShock(-1);
        LocalBroadcastManager.getInstance(tabs).sendBroadcast(new Intent(CalculatorFragment.ACTION_UPDATE_TOTALS));
        idle();
        assertEquals(tabs.getString(R.string.set_limits), text(tabs, R.id.sine_value));
        assertEquals(tabs.getString(R.string.set_limits), text(tabs, R.id.shock_value));

        SeekBar product = tabs.findViewById(R.id.sbProductMass);
        // The seek bar's listener is called directly as a user change (fromUser true). Clicking
        // the parent of the fixture mass label opens the dialog where that mass is typed.
        shadowOf(product).getOnSeekBarChangeListener().onProgressChanged(product, 9, true);
        ((View) tabs.findViewById(R.id.lblFixtureMassValue).getParent()).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        fields(dialog).get(0).setText("50");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // 50 by seek bar, 50 typed and the 1.5 armature of the shaker the limits tab loaded.
        assertEquals("101.5", text(tabs, R.id.total_mass_value));
        assertEquals("lb-mass", text(tabs, R.id.total_mass_unit));

        ((ViewPager) tabs.findViewById(R.id.pager)).setCurrentItem(0);
        ((EditText) tabs.findViewById(R.id.txtSine)).setText("1000");
        ((EditText) tabs.findViewById(R.id.txtRandom)).setText("800");
        ((EditText) tabs.findViewById(R.id.txtShock)).setText("2000");
        // The limits tab's fields are set without Enter, yet after idling the calculator tab shows
        // new results.
        idle();
        // Each result is force over the 101.5 total mass: 1000 / 101.5 = 9.852 G peak, 800 / 101.5
        // = 7.882 G rms and 2000 / 101.5 = 19.704 for shock.
        assertEquals("9.852", text(tabs, R.id.sine_value));
        assertEquals("G peak", text(tabs, R.id.sine_unit));
        assertEquals("7.882", text(tabs, R.id.random_value));
        assertEquals("G rms", text(tabs, R.id.random_unit));
        assertEquals("19.704", text(tabs, R.id.shock_value));
    }

    @Test
    public void sineCalculatorSolvesFromAnyTwoAndClears() {
        // Units are set in ValueHolder before the sine screen is created, so its results come out
        // in mm/s and mm.
        ValueHolder values = ValueHolder.getCurrentValues(Robolectric.setupActivity(UnitsActivity.class));
        values.setVelocityUnits("mm/s");
        values.setDisplacementUnits("mm");
        SineCalculatorActivity sine = Robolectric.setupActivity(SineCalculatorActivity.class);
        idle();
        enter(sine, R.id.accel_input, "1");
        enter(sine, R.id.freq_input, "100");
        // The expected values fit 1 G at 100 Hz. Velocity is 9.80665 / (2π·100) ≈ 0.0156 m/s =
        // 15.6 mm/s. Displacement is 2 · 9.80665 / (2π·100)² ≈ 0.0497 mm, which is twice the peak
        // displacement.
        assertEquals(15.6, Double.parseDouble(text(sine, R.id.vel_input)), 0.05);
        assertEquals(0.0497, Double.parseDouble(text(sine, R.id.disp_input)), 0.00005);

        sine.onOptionsItemSelected(new RoboMenuItem(0));
        assertEquals("", text(sine, R.id.accel_input) + text(sine, R.id.freq_input)
                + text(sine, R.id.vel_input) + text(sine, R.id.disp_input));
    }

    @Test
    public void shockCalculatorSolvesFromAnyTwoAndClears() {
        ValueHolder values = ValueHolder.getCurrentValues(Robolectric.setupActivity(UnitsActivity.class));
        values.setAccelerationUnits("G");
        values.setVelocityUnits("m/s");
        values.setDisplacementUnits("m");
        ShockCalculatorActivity shock = Robolectric.setupActivity(ShockCalculatorActivity.class);
        idle();
        // The velocity check fits a half-sine pulse with the time in milliseconds: 2 · 100 ·
        // 9.80665 · 0.011 / π ≈ 6.87 m/s, which is why the text starts with 6.8.
        select(shock, R.id.spinner_pulse, shock.getString(R.string.pulse_half_sine));
        enter(shock, R.id.accel_input, "100");
        enter(shock, R.id.time_input, "11");
        String velocity = text(shock, R.id.vel_change_input);
        assertTrue(velocity, velocity.startsWith("6.8"));
        // The height change is also filled in from the two inputs; only its presence is checked.
        assertTrue(text(shock, R.id.height_change_input).length() > 0);

        // Menu item id 0 empties the inputs and the computed results alike, as in the sine test.
        shock.onOptionsItemSelected(new RoboMenuItem(0));
        assertEquals("", text(shock, R.id.accel_input) + text(shock, R.id.time_input)
                + text(shock, R.id.vel_change_input) + text(shock, R.id.height_change_input));

        // A new impact type derives the velocity from the height again, sqrt(8 g 1 m) = 8.857 m/s,
        // and the acceleration from it: 8.857 / 0.010 s = 90.32 G.
        select(shock, R.id.spinner_pulse, shock.getString(R.string.pulse_square));
        enter(shock, R.id.height_change_input, "1");
        enter(shock, R.id.time_input, "10");
        select(shock, R.id.spinner_impact, shock.getString(R.string.impact_elastic));
        assertTrue(text(shock, R.id.vel_change_input).startsWith("8.857"));
        assertEquals(90.32, Double.parseDouble(text(shock, R.id.accel_input)), 0.005);
    }

    @Test
    public void unitChoicesPersistAndTheCalculatorsUseThem() {
        ActivityController<UnitsActivity> controller = Robolectric.buildActivity(UnitsActivity.class).setup();
        UnitsActivity units = controller.get();
        idle();
        ValueHolder values = ValueHolder.getCurrentValues(units);
        // The product mass of 10 is set before the mass unit changes, so selecting kg converts the
        // stored value: 10 × 0.4536 = 4.536.
        values.setProductMass(10);
        select(units, R.id.spinner_mass_units, "kg");
        select(units, R.id.spinner_acceleration_units, "m/s\u00b2");
        assertEquals(4.536, values.getProductMass(), 0.001);
        // The unit choice is saved under massUnits in the calculator_values shared preferences.
        // The tabs opened next show kg and the converted mass.
        assertEquals("kg", units.getSharedPreferences("calculator_values", Context.MODE_PRIVATE).getString("massUnits", ""));

        CalculatorTabActivity tabs = openTabs();
        ((ViewPager) tabs.findViewById(R.id.pager)).setCurrentItem(1);
        idle();
        assertEquals("kg", text(tabs, R.id.lblProductMassUnit));
        assertEquals("4.536", text(tabs, R.id.lblProductMassValue));
    }

    private static String row(UnitConversionActivity converter, int position) {
        // Measures the list and lays it out at 1000 by 5000 pixels so the layout manager creates
        // row views. Before a layout pass, findViewByPosition has no views to return.
        RecyclerView list = converter.findViewById(R.id.recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(R.id.text)).getText()
                + " " + ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(R.id.unit_text)).getText();
    }

    @Test
    public void unitConverterListsEveryUnitCopiesARowAndEmptiesOnBadText() {
        UnitConversionActivity converter = Robolectric.setupActivity(UnitConversionActivity.class);
        idle();
        select(converter, R.id.spinner_unit_mode, converter.getString(R.string.units_acceleration));
        select(converter, R.id.spinner_input_units, "G");
        ((EditText) converter.findViewById(R.id.text_input)).setText("1");
        idle();
        // Text changes alone refresh the list. Row 0 shows 1 G = 9.80665 m/s², and row 2 shows
        // 9.80665 / 0.0254 = 386.088583 in/s².
        assertEquals("9.80665 m/s\u00b2", row(converter, 0));
        assertEquals("386.088583 in/s\u00b2", row(converter, 2));

        RecyclerView list = converter.findViewById(R.id.recycler);
        // Tapping a row's value copies it and confirms with a toast naming the copied number.
        list.getLayoutManager().findViewByPosition(2).findViewById(R.id.text).performClick();
        assertEquals("Copied 386.088583", ShadowToast.getTextOfLatestToast());

        select(converter, R.id.spinner_unit_mode, converter.getString(R.string.units_temperature));
        select(converter, R.id.spinner_input_units, "\u00b0C");
        ((EditText) converter.findViewById(R.id.text_input)).setText("100");
        idle();
        // 100 °C converts to 212 °F, expected at row 1. Only the start of the row is compared.
        assertTrue(row(converter, 1), row(converter, 1).startsWith("212 "));

        ((EditText) converter.findViewById(R.id.text_input)).setText("abc");
        idle();
        // Text that is not a number leaves the list with no rows rather than stale results.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
