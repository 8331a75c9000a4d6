/*
 * Binds the mass_activity_info layout, whose ConstraintLayout root holds a label, unit and value
 * TextView for each of four rows: random, shock, sine and total mass. inflate builds the view tree
 * and passes it to bind, which looks up all twelve text views by ID and throws if any is missing.
 * Every field of a returned binding is therefore non-null, and the binding holds only these
 * references.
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

public final class MassActivityInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView randomLabel;

  @NonNull
  public final TextView randomUnit;

  @NonNull
  public final TextView randomValue;

  @NonNull
  public final TextView shockLabel;

  @NonNull
  public final TextView shockUnit;

  @NonNull
  public final TextView shockValue;

  @NonNull
  public final TextView sineLabel;

  @NonNull
  public final TextView sineUnit;

  @NonNull
  public final TextView sineValue;

  @NonNull
  public final TextView totalMassLabel;

  @NonNull
  public final TextView totalMassUnit;

  @NonNull
  public final TextView totalMassValue;

  /**
   * Private: only bind creates instances, after it has checked each argument, so nothing is
   * checked again here.
   */
  private MassActivityInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView randomLabel, @NonNull TextView randomUnit, @NonNull TextView randomValue,
      @NonNull TextView shockLabel, @NonNull TextView shockUnit, @NonNull TextView shockValue,
      @NonNull TextView sineLabel, @NonNull TextView sineUnit, @NonNull TextView sineValue,
      @NonNull TextView totalMassLabel, @NonNull TextView totalMassUnit,
      @NonNull TextView totalMassValue) {
    this.rootView = rootView;
    this.randomLabel = randomLabel;
    this.randomUnit = randomUnit;
    this.randomValue = randomValue;
    this.shockLabel = shockLabel;
    this.shockUnit = shockUnit;
    this.shockValue = shockValue;
    this.sineLabel = sineLabel;
    this.sineUnit = sineUnit;
    this.sineValue = sineValue;
    this.totalMassLabel = totalMassLabel;
    this.totalMassUnit = totalMassUnit;
    this.totalMassValue = totalMassValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind was given, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static MassActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MassActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent lends layout parameters only, because attachToRoot is forced to false here;
    // attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.mass_activity_info, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the rows random, shock, sine and total mass, and within each row label, unit
   * and value. The first missing view ends the search, so if shock_unit and sine_value are both
   * absent, only shock_unit is reported.
   */
  @NonNull
  public static MassActivityInfoBinding bind(@NonNull View rootView) {
    // id holds the ID of the required view being looked up, reported if it is missing.
    int id;
    // Any break leaves this block before the constructor runs, reaching the throw with id naming
    // the failed lookup.
    missingId: {
      id = R.id.random_label;
      TextView randomLabel = ViewBindings.findChildViewById(rootView, id);
      if (randomLabel == null) {
        break missingId;
      }

      id = R.id.random_unit;
      TextView randomUnit = ViewBindings.findChildViewById(rootView, id);
      if (randomUnit == null) {
        break missingId;
      }

      id = R.id.random_value;
      TextView randomValue = ViewBindings.findChildViewById(rootView, id);
      if (randomValue == null) {
        break missingId;
      }

      id = R.id.shock_label;
      TextView shockLabel = ViewBindings.findChildViewById(rootView, id);
      if (shockLabel == null) {
        break missingId;
      }

      id = R.id.shock_unit;
      TextView shockUnit = ViewBindings.findChildViewById(rootView, id);
      if (shockUnit == null) {
        break missingId;
      }

      id = R.id.shock_value;
      TextView shockValue = ViewBindings.findChildViewById(rootView, id);
      if (shockValue == null) {
        break missingId;
      }

      id = R.id.sine_label;
      TextView sineLabel = ViewBindings.findChildViewById(rootView, id);
      if (sineLabel == null) {
        break missingId;
      }

      id = R.id.sine_unit;
      TextView sineUnit = ViewBindings.findChildViewById(rootView, id);
      if (sineUnit == null) {
        break missingId;
      }

      id = R.id.sine_value;
      TextView sineValue = ViewBindings.findChildViewById(rootView, id);
      if (sineValue == null) {
        break missingId;
      }

      id = R.id.total_mass_label;
      TextView totalMassLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalMassLabel == null) {
        break missingId;
      }

      id = R.id.total_mass_unit;
      TextView totalMassUnit = ViewBindings.findChildViewById(rootView, id);
      if (totalMassUnit == null) {
        break missingId;
      }

      id = R.id.total_mass_value;
      TextView totalMassValue = ViewBindings.findChildViewById(rootView, id);
      if (totalMassValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. All twelve
      // parameters are TextViews, so an argument out of order would compile and silently bind the
      // wrong view to a field.
      return new MassActivityInfoBinding((ConstraintLayout) rootView, randomLabel, randomUnit,
          randomValue, shockLabel, shockUnit, shockValue, sineLabel, sineUnit, sineValue,
          totalMassLabel, totalMassUnit, totalMassValue);
    }
    // Builds a message such as one ending in id/total_mass_value, because getResourceName returns
    // the full package:id/entry name for the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
