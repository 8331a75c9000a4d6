/*
 * Holds typed references to the main menu layout's root and its twelve child views, which are six
 * ConstraintLayout containers, each paired with a TextView. Both inflate overloads build the tree
 * from R.layout.fragment_main_menu and pass its root to bind. bind resolves every child by id and
 * either builds an instance or throws before any instance exists. All fields are final and are set
 * only through the private constructor, so a binding that is returned never carries a null view.
 */
package com.alrivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrivo.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * layout's children.
 */
public final class FragmentMainMenuBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it already typed as
     * ConstraintLayout, so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout accelerometerItem;

    @NonNull
    public final TextView accelerometerLabel;

    @NonNull
    public final ConstraintLayout calculatorItem;

    @NonNull
    public final TextView calculatorLabel;

    @NonNull
    public final ConstraintLayout connectItem;

    @NonNull
    public final TextView connectLabel;

    @NonNull
    public final ConstraintLayout libraryItem;

    @NonNull
    public final TextView libraryLabel;

    @NonNull
    public final ConstraintLayout noiseItem;

    @NonNull
    public final TextView noiseLabel;

    @NonNull
    public final ConstraintLayout strobeItem;

    @NonNull
    public final TextView strobeLabel;

    /**
     * Private, so bind is the only way to create an instance, and bind calls it only after every
     * lookup has succeeded.
     */
    private FragmentMainMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout accelerometerItem,
            @NonNull TextView accelerometerLabel, @NonNull ConstraintLayout calculatorItem,
            @NonNull TextView calculatorLabel, @NonNull ConstraintLayout connectItem, @NonNull TextView connectLabel,
            @NonNull ConstraintLayout libraryItem, @NonNull TextView libraryLabel, @NonNull ConstraintLayout noiseItem,
            @NonNull TextView noiseLabel, @NonNull ConstraintLayout strobeItem, @NonNull TextView strobeLabel) {
        this.rootView = rootView;
        this.accelerometerItem = accelerometerItem;
        this.accelerometerLabel = accelerometerLabel;
        this.calculatorItem = calculatorItem;
        this.calculatorLabel = calculatorLabel;
        this.connectItem = connectItem;
        this.connectLabel = connectLabel;
        this.libraryItem = libraryItem;
        this.libraryLabel = libraryLabel;
        this.noiseItem = noiseItem;
        this.noiseLabel = noiseLabel;
        this.strobeItem = strobeItem;
        this.strobeLabel = strobeLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout parameters from a container and stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, and
        // bind needs that root for its cast. The parent, if given, still supplies layout
        // parameters. Attaching happens separately on the next line.
        View root = inflater.inflate(R.layout.fragment_main_menu, parent, false);
        if (attachToParent) {
            // Calling with attachToParent true and a null parent throws NullPointerException here,
            // before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainMenuBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out of this block and skips the constructor call, while id
        // still holds the id just tried. For example, if noise_item is found but noise_label is
        // not, id equals R.id.noise_label when the break happens, and the strobe lookups never
        // run.
        missingId: {
            id = R.id.accelerometer_item;
            // The lookup searches the whole tree below the root. A view with this id but of
            // another class fails with ClassCastException at this assignment rather than giving
            // null.
            ConstraintLayout accelerometerItem = ViewBindings.findChildViewById(rootView, id);
            if (accelerometerItem == null) {
                break missingId;
            }

            id = R.id.accelerometer_label;
            TextView accelerometerLabel = ViewBindings.findChildViewById(rootView, id);
            if (accelerometerLabel == null) {
                break missingId;
            }

            id = R.id.calculator_item;
            ConstraintLayout calculatorItem = ViewBindings.findChildViewById(rootView, id);
            if (calculatorItem == null) {
                break missingId;
            }

            id = R.id.calculator_label;
            TextView calculatorLabel = ViewBindings.findChildViewById(rootView, id);
            if (calculatorLabel == null) {
                break missingId;
            }

            id = R.id.connect_item;
            ConstraintLayout connectItem = ViewBindings.findChildViewById(rootView, id);
            if (connectItem == null) {
                break missingId;
            }

            id = R.id.connect_label;
            TextView connectLabel = ViewBindings.findChildViewById(rootView, id);
            if (connectLabel == null) {
                break missingId;
            }

            id = R.id.library_item;
            ConstraintLayout libraryItem = ViewBindings.findChildViewById(rootView, id);
            if (libraryItem == null) {
                break missingId;
            }

            id = R.id.library_label;
            TextView libraryLabel = ViewBindings.findChildViewById(rootView, id);
            if (libraryLabel == null) {
                break missingId;
            }

            id = R.id.noise_item;
            ConstraintLayout noiseItem = ViewBindings.findChildViewById(rootView, id);
            if (noiseItem == null) {
                break missingId;
            }

            id = R.id.noise_label;
            TextView noiseLabel = ViewBindings.findChildViewById(rootView, id);
            if (noiseLabel == null) {
                break missingId;
            }

            id = R.id.strobe_item;
            ConstraintLayout strobeItem = ViewBindings.findChildViewById(rootView, id);
            if (strobeItem == null) {
                break missingId;
            }

            id = R.id.strobe_label;
            TextView strobeLabel = ViewBindings.findChildViewById(rootView, id);
            if (strobeLabel == null) {
                break missingId;
            }

            // The cast assumes the view handed to bind is a ConstraintLayout; any other root
            // throws ClassCastException here, even after all twelve children were found.
            return new FragmentMainMenuBinding((ConstraintLayout) rootView, accelerometerItem, accelerometerLabel,
                    calculatorItem, calculatorLabel, connectItem, connectLabel, libraryItem, libraryLabel, noiseItem,
                    noiseLabel, strobeItem, strobeLabel);
        }
        // Reached only through a break. getResourceName turns the numeric id into text of the form
        // package:id/entry, such as one ending in id/strobe_label, so the message names the view
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
