/*
 * Connects four rows of the calculator menu layout to click methods on CalculatorMenuFragment and
 * detaches them on unbind. Each row is found by id, given a debouncing listener that calls one
 * method on the target, and kept in a field. unbind clears the target first and then removes each
 * listener, so a second unbind throws.
 */
package com.alrivo.ui.calculator;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrivo.R;

public class CalculatorMenuFragment_ViewBinding implements Unbinder{

    private CalculatorMenuFragment target;

    /**
     * These view fields exist only so unbind can reach the rows and clear their listeners.
     */
    private View accelerationItemView = null;
    private View converterItemView = null;
    private View sineItemView = null;
    private View shockItemView = null;

    public CalculatorMenuFragment_ViewBinding(final CalculatorMenuFragment target, View source) {
        this.target = target;

        View view;
        // The description names the method, so a missing acceleration_item row produces an error
        // that points at maxAccelerationClick.
        view = Utils.findRequiredView(source, R.id.acceleration_item, "method 'maxAccelerationClick'");
        // Debouncing ignores a second tap that arrives before the first has been handled, so one
        // quick double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                // The listener uses the final constructor parameter, so it holds the fragment
                // until unbind removes the listener.
                target.maxAccelerationClick();
            }
        });
        accelerationItemView = view;

        view = Utils.findRequiredView(source, R.id.converter_item, "method 'unitConverterClick'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.unitConverterClick();
            }
        });
        converterItemView = view;

        view = Utils.findRequiredView(source, R.id.sine_item, "method 'sineCalculatorClick'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.sineCalculatorClick();
            }
        });
        sineItemView = view;

        view = Utils.findRequiredView(source, R.id.shock_item, "method 'shockCalculatorClick'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.shockCalculatorClick();
            }
        });
        shockItemView = view;

    }

    @Override
    public void unbind() {
        // target is cleared before the views, so a second unbind fails here rather than on a null
        // view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        accelerationItemView.setOnClickListener(null);
        accelerationItemView = null;
        converterItemView.setOnClickListener(null);
        converterItemView = null;
        sineItemView.setOnClickListener(null);
        sineItemView = null;
        shockItemView.setOnClickListener(null);
        shockItemView = null;

    }
}
