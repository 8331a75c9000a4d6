/*
 * Fills the view fields of a CalculatorFragment from its inflated layout and clears them on
 * unbind. The constructor assigns twenty-eight fields in one pass, each found by id and checked
 * against its type. The fragment reads these fields directly once the constructor returns. Five
 * mass inputs each get a label, a seek bar, a value text and a unit text. Four result rows (total
 * mass, sine, random and shock) each get a value text and a unit text. unbind nulls the same
 * fields, so the fragment must not use them afterwards.
 */
package com.alrivo.ui.calculator;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrivo.R;

public class CalculatorFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private CalculatorFragment target;

    public CalculatorFragment_ViewBinding(CalculatorFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is absent, and also if the
        // view found is not of the given class. The message carries this field description, so a
        // layout change that drops or retypes any view below fails here at bind time.
        target.lblProductMass = Utils.findRequiredViewAsType(source, R.id.lblProductMass, "field 'lblProductMass'", TextView.class);
        target.sbProductMass = Utils.findRequiredViewAsType(source, R.id.sbProductMass, "field 'sbProductMass'", SeekBar.class);
        target.lblProductMassValue = Utils.findRequiredViewAsType(source, R.id.lblProductMassValue, "field 'lblProductMassValue'", TextView.class);
        // The field productMassUnit is looked up by the id lblProductMassUnit. The description
        // string names the field, not the id, so error messages point at the Java side.
        target.productMassUnit = Utils.findRequiredViewAsType(source, R.id.lblProductMassUnit, "field 'productMassUnit'", TextView.class);
        target.lblFixtureMass = Utils.findRequiredViewAsType(source, R.id.lblFixtureMass, "field 'lblFixtureMass'", TextView.class);
        target.sbFixtureMass = Utils.findRequiredViewAsType(source, R.id.sbFixtureMass, "field 'sbFixtureMass'", SeekBar.class);
        target.lblFixtureMassValue = Utils.findRequiredViewAsType(source, R.id.lblFixtureMassValue, "field 'lblFixtureMassValue'", TextView.class);
        target.fixtureMassUnit = Utils.findRequiredViewAsType(source, R.id.lblFixtureMassUnit, "field 'fixtureMassUnit'", TextView.class);
        target.lblArmatureMass = Utils.findRequiredViewAsType(source, R.id.lblArmatureMass, "field 'lblArmatureMass'", TextView.class);
        target.sbArmatureMass = Utils.findRequiredViewAsType(source, R.id.sbArmatureMass, "field 'sbArmatureMass'", SeekBar.class);
        target.lblArmatureMassValue = Utils.findRequiredViewAsType(source, R.id.lblArmatureMassValue, "field 'lblArmatureMassValue'", TextView.class);
        // From the armature row on, the unit ids change to underscore style, as in
        // armature_mass_unit. Only the R.id constant has to match the layout.
        target.armatureMassUnit = Utils.findRequiredViewAsType(source, R.id.armature_mass_unit, "field 'armatureMassUnit'", TextView.class);
        target.lblSlipPlateMass = Utils.findRequiredViewAsType(source, R.id.lblSlipPlateMass, "field 'lblSlipPlateMass'", TextView.class);
        target.sbSlipPlateMass = Utils.findRequiredViewAsType(source, R.id.sbSlipPlateMass, "field 'sbSlipPlateMass'", SeekBar.class);
        target.lblSlipPlateMassValue = Utils.findRequiredViewAsType(source, R.id.lblSlipPlateMassValue, "field 'lblSlipPlateMassValue'", TextView.class);
        target.slipPlateMassUnit = Utils.findRequiredViewAsType(source, R.id.slip_plate_mass_unit, "field 'slipPlateMassUnit'", TextView.class);
        target.lblMiscMass = Utils.findRequiredViewAsType(source, R.id.lblMiscMass, "field 'lblMiscMass'", TextView.class);
        target.sbMiscMass = Utils.findRequiredViewAsType(source, R.id.sbMiscMass, "field 'sbMiscMass'", SeekBar.class);
        target.lblMiscMassValue = Utils.findRequiredViewAsType(source, R.id.lblMiscMassValue, "field 'lblMiscMassValue'", TextView.class);
        target.miscMassUnit = Utils.findRequiredViewAsType(source, R.id.misc_mass_unit, "field 'miscMassUnit'", TextView.class);
        // Result rows have only a value text and a unit text, with no label or seek bar.
        target.totalMassValueText = Utils.findRequiredViewAsType(source, R.id.total_mass_value, "field 'totalMassValueText'", TextView.class);
        target.totalMassUnit = Utils.findRequiredViewAsType(source, R.id.total_mass_unit, "field 'totalMassUnit'", TextView.class);
        target.sineValueText = Utils.findRequiredViewAsType(source, R.id.sine_value, "field 'sineValueText'", TextView.class);
        target.sineUnit = Utils.findRequiredViewAsType(source, R.id.sine_unit, "field 'sineUnit'", TextView.class);
        target.randomValueText = Utils.findRequiredViewAsType(source, R.id.random_value, "field 'randomValueText'", TextView.class);
        target.randomUnit = Utils.findRequiredViewAsType(source, R.id.random_unit, "field 'randomUnit'", TextView.class);
        target.shockValueText = Utils.findRequiredViewAsType(source, R.id.shock_value, "field 'shockValueText'", TextView.class);
        target.shockUnit = Utils.findRequiredViewAsType(source, R.id.shock_unit, "field 'shockUnit'", TextView.class);

    }

    @Override
    public void unbind() {
        // Copying to a local lets the binding's own field be cleared up front. The null check and
        // the state change then happen before the many writes below.
        CalculatorFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here. A field added there must be added
        // here too, or the fragment keeps that view after unbind.
        target.lblProductMass = null;
        target.sbProductMass = null;
        target.lblProductMassValue = null;
        target.productMassUnit = null;
        target.lblFixtureMass = null;
        target.sbFixtureMass = null;
        target.lblFixtureMassValue = null;
        target.fixtureMassUnit = null;
        target.lblArmatureMass = null;
        target.sbArmatureMass = null;
        target.lblArmatureMassValue = null;
        target.armatureMassUnit = null;
        target.lblSlipPlateMass = null;
        target.sbSlipPlateMass = null;
        target.lblSlipPlateMassValue = null;
        target.slipPlateMassUnit = null;
        target.lblMiscMass = null;
        target.sbMiscMass = null;
        target.lblMiscMassValue = null;
        target.miscMassUnit = null;
        target.totalMassValueText = null;
        target.totalMassUnit = null;
        target.sineValueText = null;
        target.sineUnit = null;
        target.randomValueText = null;
        target.randomUnit = null;
        target.shockValueText = null;
        target.shockUnit = null;

    }
}
