/*
 * Binds four numeric inputs and their four unit spinners for SineCalculatorFragment, and nulls
 * them on unbind. The inputs must be EditText and the spinners AppCompatSpinner. A missing or
 * mistyped view makes the constructor throw, leaving the fields assigned before it in place.
 */
package com.alrivo.ui.calculator;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrivo.R;

public class SineCalculatorFragment_ViewBinding implements Unbinder {
    private SineCalculatorFragment target;

    public SineCalculatorFragment_ViewBinding(SineCalculatorFragment target, View source) {
        this.target = target;

        // Acceleration, frequency, velocity and displacement are bound in that order, and the unit
        // spinners below follow the same order.
        target.accel_input = Utils.findRequiredViewAsType(source, R.id.accel_input, "field 'accel_input'", EditText.class);
        target.freq_input = Utils.findRequiredViewAsType(source, R.id.freq_input, "field 'freq_input'", EditText.class);
        target.vel_input = Utils.findRequiredViewAsType(source, R.id.vel_input, "field 'vel_input'", EditText.class);
        target.disp_input = Utils.findRequiredViewAsType(source, R.id.disp_input, "field 'disp_input'", EditText.class);
        target.accelUnitSpinner = Utils.findRequiredViewAsType(source, R.id.accel_unit_spinner, "field 'accelUnitSpinner'", AppCompatSpinner.class);
        target.freqUnitSpinner = Utils.findRequiredViewAsType(source, R.id.freq_unit_spinner, "field 'freqUnitSpinner'", AppCompatSpinner.class);
        target.velUnitSpinner = Utils.findRequiredViewAsType(source, R.id.vel_unit_spinner, "field 'velUnitSpinner'", AppCompatSpinner.class);
        target.dispUnitSpinner = Utils.findRequiredViewAsType(source, R.id.disp_unit_spinner, "field 'dispUnitSpinner'", AppCompatSpinner.class);

    }

    @Override
    public void unbind() {
        SineCalculatorFragment target = this.target;
        // Stops a second unbind; this.target is cleared before any fragment field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.accel_input = null;
        target.freq_input = null;
        target.vel_input = null;
        target.disp_input = null;
        target.accelUnitSpinner = null;
        target.freqUnitSpinner = null;
        target.velUnitSpinner = null;
        target.dispUnitSpinner = null;

    }
}
