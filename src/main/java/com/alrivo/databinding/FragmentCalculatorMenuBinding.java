/*
 * Holds the calculator menu's views after inflating R.layout.fragment_calculator_menu. The layout
 * has a ConstraintLayout root with four ConstraintLayout entries (acceleration, converter, shock
 * and sine), each paired with a TextView label. inflate produces the root and bind checks and
 * collects the eight children. A missing child aborts the bind with its resource name, and a root
 * of another type fails at the final cast.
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

public final class FragmentCalculatorMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view a caller attaches or hands to a fragment as its content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Entry containers and labels are separate fields, so click handling can go on the container
   * while the text sits on its label.
   */
  @NonNull
  public final ConstraintLayout accelerationItem;

  @NonNull
  public final TextView accelerationLabel;

  @NonNull
  public final ConstraintLayout converterItem;

  @NonNull
  public final TextView converterLabel;

  @NonNull
  public final ConstraintLayout shockItem;

  @NonNull
  public final TextView shockLabel;

  @NonNull
  public final ConstraintLayout sineItem;

  @NonNull
  public final TextView sineLabel;

  /**
   * Private, so a half-filled binding cannot exist. Instances only come from bind after all eight
   * lookups succeed.
   */
  private FragmentCalculatorMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accelerationItem, @NonNull TextView accelerationLabel,
      @NonNull ConstraintLayout converterItem, @NonNull TextView converterLabel,
      @NonNull ConstraintLayout shockItem, @NonNull TextView shockLabel,
      @NonNull ConstraintLayout sineItem, @NonNull TextView sineLabel) {
    this.rootView = rootView;
    this.accelerationItem = accelerationItem;
    this.accelerationLabel = accelerationLabel;
    this.converterItem = converterItem;
    this.converterLabel = converterLabel;
    this.shockItem = shockItem;
    this.shockLabel = shockLabel;
    this.sineItem = sineItem;
    this.sineLabel = sineLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalculatorMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach step; the caller is left to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalculatorMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. attaching, when requested, is done afterwards with
    // addView so the returned view is the layout's own root.
    View root = inflater.inflate(R.layout.fragment_calculator_menu, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalculatorMenuBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error.
    int id;
    // Lookups run in field order. If both sine_item and sine_label are missing, only sine_item is
    // reported, because the first break ends the search.
    missingId: {
      id = R.id.acceleration_item;
      // The generic lookup is cast to the declared type on assignment. A view with this id that is
      // not a ConstraintLayout throws ClassCastException instead of breaking out.
      ConstraintLayout accelerationItem = ViewBindings.findChildViewById(rootView, id);
      if (accelerationItem == null) {
        break missingId;
      }

      id = R.id.acceleration_label;
      TextView accelerationLabel = ViewBindings.findChildViewById(rootView, id);
      if (accelerationLabel == null) {
        break missingId;
      }

      id = R.id.converter_item;
      ConstraintLayout converterItem = ViewBindings.findChildViewById(rootView, id);
      if (converterItem == null) {
        break missingId;
      }

      id = R.id.converter_label;
      TextView converterLabel = ViewBindings.findChildViewById(rootView, id);
      if (converterLabel == null) {
        break missingId;
      }

      id = R.id.shock_item;
      ConstraintLayout shockItem = ViewBindings.findChildViewById(rootView, id);
      if (shockItem == null) {
        break missingId;
      }

      id = R.id.shock_label;
      TextView shockLabel = ViewBindings.findChildViewById(rootView, id);
      if (shockLabel == null) {
        break missingId;
      }

      id = R.id.sine_item;
      ConstraintLayout sineItem = ViewBindings.findChildViewById(rootView, id);
      if (sineItem == null) {
        break missingId;
      }

      id = R.id.sine_label;
      TextView sineLabel = ViewBindings.findChildViewById(rootView, id);
      if (sineLabel == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentCalculatorMenuBinding((ConstraintLayout) rootView, accelerationItem,
          accelerationLabel, converterItem, converterLabel, shockItem, shockLabel, sineItem,
          sineLabel);
    }
    // getResourceName turns the int id back into a readable name such as one ending in
    // id/converter_label, so the error names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
