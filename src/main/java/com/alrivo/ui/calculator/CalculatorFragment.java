/*
 * Shows five component masses (product, fixture, armature, slip plate, misc), each with a seek bar
 * and value label, plus a results panel with total mass and sine, random and shock acceleration.
 * All state lives in the shared ValueHolder `values`. A seek-bar drag or a manual entry writes one
 * mass through a setter, refreshes its label and calls updateTotalMass, which recomputes the
 * results and saves state. loadMassValues copies the stored values back into every label and bar;
 * it runs when the view is created, on resume and when a local broadcast arrives. The layout
 * bindings exist only between onCreateView and onDestroy, and the UI methods need them set.
 */
package com.alrivo.ui.calculator;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alrivo.R;
import com.alrivo.advanced.Converter;
import com.alrivo.advanced.UnitConvertException;
import com.alrivo.databinding.MassActivityBinding;
import com.alrivo.databinding.MassActivityInfoBinding;
import com.alrivo.helpers.Amplitudes;
import com.alrivo.helpers.ArrayHelper;
import com.alrivo.helpers.FormatHelper;

public class CalculatorFragment extends Fragment {
    /**
     * Receiving either this action or ACTION_UPDATE_TOTALS leads to the same full reload in the
     * receiver below.
     */
    static String ACTION_PROGRESS_UPDATED = "ALRIVO_Progress_Updated";
    static String ACTION_UPDATE_TOTALS = "ALRIVO_UpdateTotalMass";
    /**
     * Keys that select which ValueHolder slot setMass writes. A key outside 1–5 matches no case,
     * so only saveState runs.
     */
    private final static int MASS_KEY_PRODUCT = 1;
    private final static int MASS_KEY_FIXTURE = 2;
    private final static int MASS_KEY_ARMATURE = 3;
    private final static int MASS_KEY_SLIP_PLATE = 4;
    private final static int MASS_KEY_MISC = 5;
    private MassActivityBinding massActivityBinding;
    private MassActivityInfoBinding massActivityInfoBinding;
    /**
     * The constructor fills this with a null context, and onCreateView replaces it with one
     * fetched for the activity.
     */
    ValueHolder values;
    AlertDialog dialog;
    /**
     * Only ever grows, so the result columns keep the widest width seen so far. A value that gets
     * shorter does not make them narrower.
     */
    int totalValueMinWidth = 0;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A null action fails both checks and is ignored.
            if (action != null && action.equals(ACTION_PROGRESS_UPDATED)) {
                loadMassValues();
            } else if (action != null && action.equals(ACTION_UPDATE_TOTALS)) {
                loadMassValues();
            }
        }
    };

    public CalculatorFragment() {
        // Sets `values` before any view exists; onCreateView fetches it again with a real context.
        this.values = ValueHolder.getCurrentValues(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        massActivityBinding = MassActivityBinding.inflate(inflater, container, false);
        // Passing true attaches the info layout straight into resultsPanel, so no separate addView
        // is needed.
        massActivityInfoBinding = MassActivityInfoBinding.inflate(inflater, massActivityBinding.resultsPanel, true);
        ConstraintLayout root = massActivityBinding.getRoot();

        // This must run before attachEventHandlers. The method references built there capture
        // whatever object `values` holds at that moment.
        values = ValueHolder.getCurrentValues(getActivity());
        attachEventHandlers();

        IntentFilter localFilter = new IntentFilter(ACTION_UPDATE_TOTALS);
        // A registration from an earlier view of this fragment is dropped first. Paired with the
        // unregister in onDestroy.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, localFilter);

        // Fills labels, bars and results before the view is first shown.
        loadMassValues();
        return root;
    }

    @Override
    public void onDestroy() {
        // Also dismisses an open manual-entry dialog, so it does not outlive the fragment.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();

        // Once these are null, loadMassValues and updateTotalMass must not run, because both
        // dereference the bindings.
        massActivityBinding = null;
        massActivityInfoBinding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads so that masses or units changed elsewhere while paused are shown.
        loadMassValues();
    }

    // Stored masses are in Converter.MASS_LBMASS.
    private double toCurrentMassUnits(double value) {
        // Turns the unit name held in values into a converter constant, then converts from the
        // stored unit. A failed conversion returns -1 instead of throwing.
        int currUnits = Converter.lookupConstant(Converter.MODE_MASS, values.getMassUnits());
        try {
            return Converter.convert(Converter.MASS_LBMASS, currUnits, value);
        } catch (UnitConvertException ex) {
            return -1;
        }
    }

    /**
     * Converts a display-unit value into the stored unit and writes it into the slot chosen by
     * key. If conversion throws, mass stays -1 and that -1 is still stored.
     */
    private void setMass(double value, int key) {
        int currUnits = Converter.lookupConstant(Converter.MODE_MASS, values.getMassUnits());
        double mass = -1;
        try {
            mass = Converter.convert(currUnits, Converter.MASS_LBMASS, value);
        } catch (UnitConvertException ex) {
        }

        switch (key) {
            case MASS_KEY_PRODUCT:
                values.setProductMass(mass);
                break;

            case MASS_KEY_FIXTURE:
                values.setFixtureMass(mass);
                break;

            case MASS_KEY_ARMATURE:
                values.setArmatureMass(mass);
                break;

            case MASS_KEY_SLIP_PLATE:
                values.setSlipPlateMass(mass);
                break;

            case MASS_KEY_MISC:
                values.setMiscMass(mass);
                break;
        }

        // Runs even when no case matched.
        values.saveState();
    }

    /**
     * Wires all five rows the same way. Each row gets a dialog label, getter/setter references
     * bound to the current `values`, its seek bar, and its value and unit labels.
     */
    private void attachEventHandlers() {
        attachHandler(getString(R.string.calc_product),
                values::getProductMass, values::setProductMass,
                massActivityBinding.sbProductMass,
                massActivityBinding.lblProductMassValue, massActivityBinding.lblProductMassUnit);
        attachHandler(getString(R.string.calc_fixture),
                values::getFixtureMass, values::setFixtureMass,
                massActivityBinding.sbFixtureMass,
                massActivityBinding.lblFixtureMassValue, massActivityBinding.lblFixtureMassUnit);
        attachHandler(getString(R.string.calc_armature),
                values::getArmatureMass, values::setArmatureMass,
                massActivityBinding.sbArmatureMass,
                massActivityBinding.lblArmatureMassValue, massActivityBinding.armatureMassUnit);
        attachHandler(getString(R.string.calc_slip_plate),
                values::getSlipPlateMass, values::setSlipPlateMass,
                massActivityBinding.sbSlipPlateMass,
                massActivityBinding.lblSlipPlateMassValue, massActivityBinding.slipPlateMassUnit);
        attachHandler(getString(R.string.calc_misc),
                values::getMiscMass, values::setMiscMass,
                massActivityBinding.sbMiscMass,
                massActivityBinding.lblMiscMassValue, massActivityBinding.miscMassUnit);
    }

    private void attachHandler(final String compLabel,
                               final ArrayHelper.Func<Double> getValue,
                               final ArrayHelper.Delegate<Double> setValue,
                               final SeekBar seekBar, final TextView textView, final TextView textUnit) {
        ((View) textView.getParent()).setOnClickListener(view -> showManualEntryDialog(compLabel, getValue.perform(), seekBar, textView, textUnit, setValue));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress calls from loadMassValues and the dialog also fire this listener,
                // with fromUser false. Without this guard they would write the snapped table value
                // back over the stored mass.
                if (fromUser) {
                    // progress is an index into the Amplitudes table, and the mass becomes that
                    // table entry.
                    double value = Amplitudes.getValue(progress);
                    setValue.perform(value);
                    textView.setText(FormatHelper.formatNumber(value));
                    updateTotalMass();
                }
            }

            // Both tracking callbacks are required by the listener interface and do nothing here.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void showManualEntryDialog(String compLabel, double value, final SeekBar seekBar,
                                       final TextView textView, final TextView unitView,
                                       final ArrayHelper.Delegate<Double> setValue) {
        final EditText editText = new EditText(getActivity());
        // A phone-style keypad is shown instead of a full keyboard.
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        // Selecting everything on focus lets typing replace the prefilled number.
        editText.setSelectAllOnFocus(true);
        editText.setText(Double.toString(value));

        // Kept in a field so onDestroy can dismiss it; only the most recent dialog is remembered.
        dialog = new AlertDialog.Builder(getContext())
                .setTitle(compLabel + " " + getString(R.string.units_mass))
                .setMessage(getString(R.string.manually_set_mass, compLabel))
                .setView(editText)
                .setPositiveButton(android.R.string.ok, (dialogInterface, id) -> {
                    // The edit text is parsed with 0.0 passed as the fallback value.
                    double value1 = FormatHelper.parseDouble(editText, 0.0);
                    setValue.perform(value1);
                    // The bar snaps to the nearest table index, while the label shows the typed
                    // value exactly. A value between two table entries therefore puts the bar at
                    // the closer entry.
                    seekBar.setProgress(Amplitudes.getNearestIndex(value1));
                    textView.setText(FormatHelper.formatNumber(value1));
                    unitView.setText(values.getMassUnits());
                    updateTotalMass();
                })
                .setNegativeButton(android.R.string.cancel, (dialogInterface, id) -> {
                })
                .show();
    }

    /**
     * Public because CalculatorTabActivity.LimitsChanged calls it after limits change. It rewrites
     * the whole results panel and then saves state.
     */
    public void updateTotalMass() {
        massActivityInfoBinding.totalMassValue.setText(FormatHelper.formatNumber(values.calculateTotalMass()));
        massActivityInfoBinding.totalMassUnit.setText(values.getMassUnits());
        String accelUnits = values.getAccelerationUnits();

        int valueColor;
        // -1 marks an unset force limit. If any one of the three is set, all three accelerations
        // are computed and shown, including those whose limit is still -1.
        if (values.getForceSine() > -1 || values.getForceRandom() > -1 || values.getForceShock() > -1) {
            double sine = values.calculateAcceleration(values.getForceSine());
            massActivityInfoBinding.sineValue.setText(FormatHelper.formatNumber(sine));
            massActivityInfoBinding.sineUnit.setText(accelUnits + " " + getString(R.string.peak));

            double random = values.calculateAcceleration(values.getForceRandom());
            massActivityInfoBinding.randomValue.setText(FormatHelper.formatNumber(random));
            massActivityInfoBinding.randomUnit.setText(accelUnits + " " + getString(R.string.rms));

            double shock = values.calculateAcceleration(values.getForceShock());
            massActivityInfoBinding.shockValue.setText(FormatHelper.formatNumber(shock));
            massActivityInfoBinding.shockUnit.setText(accelUnits + " " + getString(R.string.peak));

            // Gray for computed results; red below flags the set-limits prompt.
            valueColor = Color.GRAY;

            Log.i("CalculatorFragment", "updateTotalMass: " + measureWidth(massActivityInfoBinding.sineValue));
            // Each value is measured at its natural width, and the widest seen so far is applied
            // as the minimum width of all four, keeping them aligned. For example, if the total
            // once measured 120 px, the columns stay at least 120 px even when later numbers
            // measure 90.
            totalValueMinWidth = Math.max(totalValueMinWidth, measureWidth(massActivityInfoBinding.totalMassValue));
            totalValueMinWidth = Math.max(totalValueMinWidth, measureWidth(massActivityInfoBinding.sineValue));
            totalValueMinWidth = Math.max(totalValueMinWidth, measureWidth(massActivityInfoBinding.randomValue));
            totalValueMinWidth = Math.max(totalValueMinWidth, measureWidth(massActivityInfoBinding.shockValue));
            massActivityInfoBinding.totalMassValue.setMinWidth(totalValueMinWidth);
            massActivityInfoBinding.sineValue.setMinWidth(totalValueMinWidth);
            massActivityInfoBinding.randomValue.setMinWidth(totalValueMinWidth);
            massActivityInfoBinding.shockValue.setMinWidth(totalValueMinWidth);
        } else {
            // With no limits set, each acceleration shows the set-limits prompt and its unit is
            // blanked.
            massActivityInfoBinding.sineValue.setText(R.string.set_limits);
            massActivityInfoBinding.sineUnit.setText("");
            massActivityInfoBinding.randomValue.setText(R.string.set_limits);
            massActivityInfoBinding.randomUnit.setText("");
            massActivityInfoBinding.shockValue.setText(R.string.set_limits);
            massActivityInfoBinding.shockUnit.setText("");
            valueColor = Color.RED;
        }

        massActivityInfoBinding.sineValue.setTextColor(valueColor);
        massActivityInfoBinding.randomValue.setTextColor(valueColor);
        massActivityInfoBinding.shockValue.setTextColor(valueColor);

        // Runs after every refresh, including slider drags and dialog entries.
        values.saveState();
    }

    private int measureWidth(TextView textView) {
        // UNSPECIFIED as a raw spec means mode unspecified with size 0, so the text is measured at
        // its full natural width.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return textView.getMeasuredWidth();
    }

    private void loadMassValues() {
        // Labels are filled first, then the bars. The bars' setProgress calls fire the listener
        // with fromUser false, so nothing is written back.
        massActivityBinding.lblProductMassValue.setText(FormatHelper.formatNumber(values.getProductMass()));
        massActivityBinding.lblProductMassUnit.setText(values.getMassUnits());

        massActivityBinding.lblFixtureMassValue.setText(FormatHelper.formatNumber(values.getFixtureMass()));
        massActivityBinding.lblFixtureMassUnit.setText(values.getMassUnits());

        massActivityBinding.lblArmatureMassValue.setText(FormatHelper.formatNumber(values.getArmatureMass()));
        massActivityBinding.armatureMassUnit.setText(values.getMassUnits());

        massActivityBinding.lblSlipPlateMassValue.setText(FormatHelper.formatNumber(values.getSlipPlateMass()));
        massActivityBinding.slipPlateMassUnit.setText(values.getMassUnits());

        massActivityBinding.lblMiscMassValue.setText(FormatHelper.formatNumber(values.getMiscMass()));
        massActivityBinding.miscMassUnit.setText(values.getMassUnits());

        // Each bar snaps to the table index nearest the stored mass.
        massActivityBinding.sbProductMass.setProgress(Amplitudes.getNearestIndex(values.getProductMass()));
        massActivityBinding.sbFixtureMass.setProgress(Amplitudes.getNearestIndex(values.getFixtureMass()));
        massActivityBinding.sbArmatureMass.setProgress(Amplitudes.getNearestIndex(values.getArmatureMass()));
        massActivityBinding.sbSlipPlateMass.setProgress(Amplitudes.getNearestIndex(values.getSlipPlateMass()));
        massActivityBinding.sbMiscMass.setProgress(Amplitudes.getNearestIndex(values.getMiscMass()));

        // The results panel is recomputed so it matches the reloaded masses.
        updateTotalMass();
    }
}
