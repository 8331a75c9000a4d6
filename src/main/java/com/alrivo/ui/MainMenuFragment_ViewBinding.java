/*
 * Connects six rows of the main menu layout to click methods on MainMenuFragment and detaches them
 * again on unbind. The constructor finds each row by id and fails at once if a row is absent. It
 * gives the row a debouncing listener that forwards to one target method and keeps the row so
 * unbind can clear its listener. unbind is meant to run exactly once after construction; a second
 * call throws.
 */
package com.alrivo.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrivo.R;

public class MainMenuFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Null marks the binding as cleared.
     */
    private MainMenuFragment target;

    /**
     * The rows are kept only so unbind can remove their listeners.
     */
    private View calculatorItemView= null;
    private View strobeItemView= null;
    private View noiseItemView= null;
    private View accelerometerItemView= null;
    private View connectItemView= null;
    private View productsItemView= null;

    public MainMenuFragment_ViewBinding(final MainMenuFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is missing and puts this
        // description in the message. A layout without the row therefore fails here at bind time,
        // not on the first tap.
        view = Utils.findRequiredView(source, R.id.calculator_item, "method 'calculatorClick'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a fast double tap calls calculatorClick once.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                // This calls through the final constructor parameter, not the field, so clearing
                // the field alone would not stop clicks. unbind removes the listeners as well.
                target.calculatorClick();
            }
        });
        calculatorItemView = view;

        view = Utils.findRequiredView(source, R.id.strobe_item, "method 'strobeClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.strobeClick();
            }
        });
        strobeItemView = view;

        view = Utils.findRequiredView(source, R.id.noise_item, "method 'noiseClick'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.noiseClick();
            }
        });
        noiseItemView = view;

        view = Utils.findRequiredView(source, R.id.accelerometer_item, "method 'accelerometerClick'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.accelerometerClick();
            }
        });
        accelerometerItemView = view;

        view = Utils.findRequiredView(source, R.id.connect_item, "method 'connectClick'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.connectClick();
            }
        });
        connectItemView = view;

        // The library row is stored in productsItemView, and unbind uses that field to detach the
        // libraryClick listener.
        view = Utils.findRequiredView(source, R.id.library_item, "method 'libraryClick'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.libraryClick();
            }
        });
        productsItemView = view;

    }

    @Override
    public void unbind() {
        // target is cleared before the views, so a repeated call stops at this check instead of
        // failing on a null view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        // Removing each listener drops the fragment reference that the listener captured.
        calculatorItemView.setOnClickListener(null);
        calculatorItemView = null;
        strobeItemView.setOnClickListener(null);
        strobeItemView = null;
        noiseItemView.setOnClickListener(null);
        noiseItemView = null;
        accelerometerItemView.setOnClickListener(null);
        accelerometerItemView = null;
        connectItemView.setOnClickListener(null);
        connectItemView = null;
        productsItemView.setOnClickListener(null);
        productsItemView = null;

    }
}
