/*
 * Binds ten views of ShockCalculatorFragment and nulls them on unbind: two spinners, four numeric
 * inputs, and a unit spinner for each input. All lookups run in one pass in the constructor, each
 * by id and checked against a type. If a lookup fails, the fields assigned before it stay set.
 */
package com.alrivo.ui.calculator;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrivo.R;

public class ShockCalculatorFragment_ViewBinding implements Unbinder {

    private ShockCalculatorFragment target;

    public ShockCalculatorFragment_ViewBinding(ShockCalculatorFragment target, View source) {
        this.target = target;

        target.spinImpact = Utils.findRequiredViewAsType(source, R.id.spinner_impact, "field 'spinImpact'", Spinner.class);
        target.spinPulse = Utils.findRequiredViewAsType(source, R.id.spinner_pulse, "field 'spinPulse'", Spinner.class);
        // The input fields keep the underscore style of their ids. Each input pairs with the unit
        // spinner bound four lines below, in the same order.
        target.accel_input = Utils.findRequiredViewAsType(source, R.id.accel_input, "field 'accel_input'", EditText.class);
        target.time_input = Utils.findRequiredViewAsType(source, R.id.time_input, "field 'time_input'", EditText.class);
        target.vel_change_input = Utils.findRequiredViewAsType(source, R.id.vel_change_input, "field 'vel_change_input'", EditText.class);
        target.height_change_input = Utils.findRequiredViewAsType(source, R.id.height_change_input, "field 'height_change_input'", EditText.class);
        // The unit spinners are checked as AppCompatSpinner, while the first two are checked as
        // plain Spinner. A layout that inflates a plain Spinner for accel_unit therefore throws
        // here.
        target.accelUnitSpinner = Utils.findRequiredViewAsType(source, R.id.accel_unit, "field 'accelUnitSpinner'", AppCompatSpinner.class);
        target.timeUnitSpinner = Utils.findRequiredViewAsType(source, R.id.time_unit, "field 'timeUnitSpinner'", AppCompatSpinner.class);
        target.velUnitSpinner = Utils.findRequiredViewAsType(source, R.id.vel_unit, "field 'velUnitSpinner'", AppCompatSpinner.class);
        target.heightUnitSpinner = Utils.findRequiredViewAsType(source, R.id.height_unit, "field 'heightUnitSpinner'", AppCompatSpinner.class);

    }

    @Override
    public void unbind() {
        ShockCalculatorFragment target = this.target;
        // this.target is cleared before the fragment's fields, so a second unbind stops at this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These are the same ten fields the constructor set. Any field added there needs a
        // matching line here.
        target.spinImpact = null;
        target.spinPulse = null;
        target.accel_input = null;
        target.time_input = null;
        target.vel_change_input = null;
        target.height_change_input = null;
        target.accelUnitSpinner = null;
        target.timeUnitSpinner = null;
        target.velUnitSpinner = null;
        target.heightUnitSpinner = null;

    }
}
