/*
 * Assigns the eleven view fields that a LimitsFragment uses and clears them on unbind. Five are
 * spinners: manufacturer, model and three unit choices. Three are text inputs and three are
 * labels, one each for sine, random and shock. Each lookup is by id with a type check, so the
 * fragment can use the fields once the constructor returns, and must stop once unbind runs.
 */
package com.alrivo.ui.calculator;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrivo.R;

public class LimitsFragment_ViewBinding implements Unbinder {

    private LimitsFragment target;

    public LimitsFragment_ViewBinding(LimitsFragment target, View source) {
        this.target = target;

        // This throws IllegalStateException if spinner_manufacturer is missing or is not a
        // Spinner, and the message names the field spinManufacturers.
        target.spinManufacturers = Utils.findRequiredViewAsType(source, R.id.spinner_manufacturer, "field 'spinManufacturers'", Spinner.class);
        target.spinModels = Utils.findRequiredViewAsType(source, R.id.spinner_model, "field 'spinModels'", Spinner.class);
        target.txtSine = Utils.findRequiredViewAsType(source, R.id.txtSine, "field 'txtSine'", EditText.class);
        target.txtRandom = Utils.findRequiredViewAsType(source, R.id.txtRandom, "field 'txtRandom'", EditText.class);
        target.txtShock = Utils.findRequiredViewAsType(source, R.id.txtShock, "field 'txtShock'", EditText.class);
        // Labels use ids named text_ while their fields are named label; this line is the only
        // link between the two names.
        target.labelSine = Utils.findRequiredViewAsType(source, R.id.text_sine, "field 'labelSine'", TextView.class);
        target.labelRandom = Utils.findRequiredViewAsType(source, R.id.text_random, "field 'labelRandom'", TextView.class);
        target.labelShock = Utils.findRequiredViewAsType(source, R.id.text_shock, "field 'labelShock'", TextView.class);
        target.spinSineUnit = Utils.findRequiredViewAsType(source, R.id.spinner_unit_sine, "field 'spinSineUnit'", Spinner.class);
        target.spinRandomUnit = Utils.findRequiredViewAsType(source, R.id.spinner_unit_random, "field 'spinRandomUnit'", Spinner.class);
        target.spinShockUnit = Utils.findRequiredViewAsType(source, R.id.spinner_unit_shock, "field 'spinShockUnit'", Spinner.class);

    }

    @Override
    public void unbind() {
        LimitsFragment target = this.target;
        // A null target means unbind already ran. The field is cleared before the fragment's
        // fields, so a second call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spinManufacturers = null;
        target.spinModels = null;
        target.txtSine = null;
        target.txtRandom = null;
        target.txtShock = null;
        target.labelSine = null;
        target.labelRandom = null;
        target.labelShock = null;
        target.spinSineUnit = null;
        target.spinRandomUnit = null;
        target.spinShockUnit = null;

    }
}
