/*
 * Holds the views of the shock calculator layout as final fields, so callers reach each input
 * field, unit spinner and label without doing their own lookups. The two inflate methods inflate
 * that layout and pass its root to bind. bind can also be called directly on a view that already
 * holds the layout. bind looks up each required child by id and throws on the first one it cannot
 * find; otherwise it hands every view to the private constructor. An instance keeps no state
 * beyond these references, and none of them can change after construction.
 */
package com.alrivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrivo.R;

public final class FragmentShockCalculatorBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText accelInput;

  @NonNull
  public final AppCompatSpinner accelUnit;

  @NonNull
  public final TextView description;

  @NonNull
  public final EditText heightChangeInput;

  @NonNull
  public final AppCompatSpinner heightUnit;

  @NonNull
  public final TextView impactLabel;

  @NonNull
  public final TextView pulseLabel;

  @NonNull
  public final Spinner spinnerImpact;

  @NonNull
  public final Spinner spinnerPulse;

  @NonNull
  public final TextView textAccel1;

  @NonNull
  public final TextView textHeightChange;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textVelChange;

  @NonNull
  public final EditText timeInput;

  @NonNull
  public final AppCompatSpinner timeUnit;

  @NonNull
  public final EditText velChangeInput;

  @NonNull
  public final AppCompatSpinner velUnit;

  /**
   * Private, so instances come only from bind, which has already rejected any missing view; the
   * constructor stores its arguments without checking them.
   */
  private FragmentShockCalculatorBinding(@NonNull ScrollView rootView, @NonNull EditText accelInput,
      @NonNull AppCompatSpinner accelUnit, @NonNull TextView description,
      @NonNull EditText heightChangeInput, @NonNull AppCompatSpinner heightUnit,
      @NonNull TextView impactLabel, @NonNull TextView pulseLabel, @NonNull Spinner spinnerImpact,
      @NonNull Spinner spinnerPulse, @NonNull TextView textAccel1, @NonNull TextView textHeightChange,
      @NonNull TextView textTime, @NonNull TextView textVelChange, @NonNull EditText timeInput,
      @NonNull AppCompatSpinner timeUnit, @NonNull EditText velChangeInput,
      @NonNull AppCompatSpinner velUnit) {
    this.rootView = rootView;
    this.accelInput = accelInput;
    this.accelUnit = accelUnit;
    this.description = description;
    this.heightChangeInput = heightChangeInput;
    this.heightUnit = heightUnit;
    this.impactLabel = impactLabel;
    this.pulseLabel = pulseLabel;
    this.spinnerImpact = spinnerImpact;
    this.spinnerPulse = spinnerPulse;
    this.textAccel1 = textAccel1;
    this.textHeightChange = textHeightChange;
    this.textTime = textTime;
    this.textVelChange = textVelChange;
    this.timeInput = timeInput;
    this.timeUnit = timeUnit;
    this.velChangeInput = velChangeInput;
    this.velUnit = velUnit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent means the root's layout attributes are not resolved against any
   * container, and the result is left detached.
   */
  @NonNull
  public static FragmentShockCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to build layout parameters during inflation; when attachToParent is
   * true it must be non-null, because addView is then called on it directly.
   */
  @NonNull
  public static FragmentShockCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root itself, which is what
    // bind needs, rather than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_shock_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the ScrollView root of this layout, with every id below among its
   * descendants; a missing id throws NullPointerException, and if all are found but the root is
   * another class, the cast in the return throws ClassCastException.
   */
  @NonNull
  public static FragmentShockCalculatorBinding bind(@NonNull View rootView) {
    // On the first missing view, the block is left with id holding that view's id.
    int id;
    // Ids are checked in field order, so only the first absent one in that order is reported; with
    // both time_input and vel_unit missing, the message names time_input.
    missingId: {
      id = R.id.accel_input;
      // findChildViewById searches the descendants of rootView and casts the match to the
      // variable's type, so a view with this id but of another class fails with ClassCastException
      // instead of counting as missing.
      EditText accelInput = ViewBindings.findChildViewById(rootView, id);
      if (accelInput == null) {
        break missingId;
      }

      id = R.id.accel_unit;
      AppCompatSpinner accelUnit = ViewBindings.findChildViewById(rootView, id);
      if (accelUnit == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.height_change_input;
      EditText heightChangeInput = ViewBindings.findChildViewById(rootView, id);
      if (heightChangeInput == null) {
        break missingId;
      }

      id = R.id.height_unit;
      AppCompatSpinner heightUnit = ViewBindings.findChildViewById(rootView, id);
      if (heightUnit == null) {
        break missingId;
      }

      id = R.id.impact_label;
      TextView impactLabel = ViewBindings.findChildViewById(rootView, id);
      if (impactLabel == null) {
        break missingId;
      }

      id = R.id.pulse_label;
      TextView pulseLabel = ViewBindings.findChildViewById(rootView, id);
      if (pulseLabel == null) {
        break missingId;
      }

      id = R.id.spinner_impact;
      Spinner spinnerImpact = ViewBindings.findChildViewById(rootView, id);
      if (spinnerImpact == null) {
        break missingId;
      }

      id = R.id.spinner_pulse;
      Spinner spinnerPulse = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPulse == null) {
        break missingId;
      }

      id = R.id.text_accel1;
      TextView textAccel1 = ViewBindings.findChildViewById(rootView, id);
      if (textAccel1 == null) {
        break missingId;
      }

      id = R.id.text_height_change;
      TextView textHeightChange = ViewBindings.findChildViewById(rootView, id);
      if (textHeightChange == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_vel_change;
      TextView textVelChange = ViewBindings.findChildViewById(rootView, id);
      if (textVelChange == null) {
        break missingId;
      }

      id = R.id.time_input;
      EditText timeInput = ViewBindings.findChildViewById(rootView, id);
      if (timeInput == null) {
        break missingId;
      }

      id = R.id.time_unit;
      AppCompatSpinner timeUnit = ViewBindings.findChildViewById(rootView, id);
      if (timeUnit == null) {
        break missingId;
      }

      id = R.id.vel_change_input;
      EditText velChangeInput = ViewBindings.findChildViewById(rootView, id);
      if (velChangeInput == null) {
        break missingId;
      }

      id = R.id.vel_unit;
      AppCompatSpinner velUnit = ViewBindings.findChildViewById(rootView, id);
      if (velUnit == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeeded, so every argument passed here is
      // non-null.
      return new FragmentShockCalculatorBinding((ScrollView) rootView, accelInput, accelUnit,
          description, heightChangeInput, heightUnit, impactLabel, pulseLabel, spinnerImpact,
          spinnerPulse, textAccel1, textHeightChange, textTime, textVelChange, timeInput, timeUnit,
          velChangeInput, velUnit);
    }
    // getResourceName turns the int id back into its full resource name, giving a message such as
    // "Missing required view with ID: …:id/accel_unit" when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps the @NonNull contract of bind: it never returns null for an incomplete
    // layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
