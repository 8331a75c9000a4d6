/*
 * Gives direct field access to the views of the sine calculator layout: four EditText inputs, four
 * AppCompatSpinners and five TextViews under a ScrollView root. Callers either inflate the layout
 * through one of the inflate methods, which forward its root to bind, or call bind on a root they
 * already have. bind resolves the thirteen child views by id in a fixed order and builds the
 * instance only when all are present; otherwise it throws, naming the first absent id. The fields
 * are final, so the instance keeps the views found at bind time.
 */
package com.alrivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrivo.R;

/**
 * As a ViewBinding, the class exposes the layout root through getRoot for code that handles
 * bindings generically.
 */
public final class FragmentSineCalculatorBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText accelInput;

  @NonNull
  public final AppCompatSpinner accelUnitSpinner;

  @NonNull
  public final TextView description;

  @NonNull
  public final EditText dispInput;

  @NonNull
  public final AppCompatSpinner dispUnitSpinner;

  @NonNull
  public final EditText freqInput;

  @NonNull
  public final AppCompatSpinner freqUnitSpinner;

  @NonNull
  public final TextView textAccel;

  @NonNull
  public final TextView textDisp;

  @NonNull
  public final TextView textFreq;

  @NonNull
  public final TextView textVel;

  @NonNull
  public final EditText velInput;

  @NonNull
  public final AppCompatSpinner velUnitSpinner;

  /**
   * Only bind calls this, after confirming each view exists; the arguments are stored as given.
   */
  private FragmentSineCalculatorBinding(@NonNull ScrollView rootView,
      @NonNull EditText accelInput, @NonNull AppCompatSpinner accelUnitSpinner,
      @NonNull TextView description, @NonNull EditText dispInput,
      @NonNull AppCompatSpinner dispUnitSpinner, @NonNull EditText freqInput,
      @NonNull AppCompatSpinner freqUnitSpinner, @NonNull TextView textAccel,
      @NonNull TextView textDisp, @NonNull TextView textFreq, @NonNull TextView textVel,
      @NonNull EditText velInput, @NonNull AppCompatSpinner velUnitSpinner) {
    this.rootView = rootView;
    this.accelInput = accelInput;
    this.accelUnitSpinner = accelUnitSpinner;
    this.description = description;
    this.dispInput = dispInput;
    this.dispUnitSpinner = dispUnitSpinner;
    this.freqInput = freqInput;
    this.freqUnitSpinner = freqUnitSpinner;
    this.textAccel = textAccel;
    this.textDisp = textDisp;
    this.textFreq = textFreq;
    this.textVel = textVel;
    this.velInput = velInput;
    this.velUnitSpinner = velUnitSpinner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent: the root is neither attached nor given layout parameters
   * from a container.
   */
  @NonNull
  public static FragmentSineCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it after
   * inflation.
   */
  @NonNull
  public static FragmentSineCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so this call returns the inflated root rather than the parent; the
    // later addView does the attaching.
    View root = inflater.inflate(R.layout.fragment_sine_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be a ScrollView containing all thirteen ids below; if one is absent, a
   * NullPointerException is thrown, and a root of another type fails at the cast in the return.
   */
  @NonNull
  public static FragmentSineCalculatorBinding bind(@NonNull View rootView) {
    // On the first missing view, the block is left with id holding that view's id.
    int id;
    // Lookups run in field order, so when freq_input and vel_input are both missing, only
    // freq_input appears in the error.
    missingId: {
      id = R.id.accel_input;
      // The result of findChildViewById is cast to EditText on assignment, so a view with this id
      // but a different class raises ClassCastException rather than being treated as missing.
      EditText accelInput = ViewBindings.findChildViewById(rootView, id);
      if (accelInput == null) {
        break missingId;
      }

      id = R.id.accel_unit_spinner;
      AppCompatSpinner accelUnitSpinner = ViewBindings.findChildViewById(rootView, id);
      if (accelUnitSpinner == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.disp_input;
      EditText dispInput = ViewBindings.findChildViewById(rootView, id);
      if (dispInput == null) {
        break missingId;
      }

      id = R.id.disp_unit_spinner;
      AppCompatSpinner dispUnitSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dispUnitSpinner == null) {
        break missingId;
      }

      id = R.id.freq_input;
      EditText freqInput = ViewBindings.findChildViewById(rootView, id);
      if (freqInput == null) {
        break missingId;
      }

      id = R.id.freq_unit_spinner;
      AppCompatSpinner freqUnitSpinner = ViewBindings.findChildViewById(rootView, id);
      if (freqUnitSpinner == null) {
        break missingId;
      }

      id = R.id.text_accel;
      TextView textAccel = ViewBindings.findChildViewById(rootView, id);
      if (textAccel == null) {
        break missingId;
      }

      id = R.id.text_disp;
      TextView textDisp = ViewBindings.findChildViewById(rootView, id);
      if (textDisp == null) {
        break missingId;
      }

      id = R.id.text_freq;
      TextView textFreq = ViewBindings.findChildViewById(rootView, id);
      if (textFreq == null) {
        break missingId;
      }

      id = R.id.text_vel;
      TextView textVel = ViewBindings.findChildViewById(rootView, id);
      if (textVel == null) {
        break missingId;
      }

      id = R.id.vel_input;
      EditText velInput = ViewBindings.findChildViewById(rootView, id);
      if (velInput == null) {
        break missingId;
      }

      id = R.id.vel_unit_spinner;
      AppCompatSpinner velUnitSpinner = ViewBindings.findChildViewById(rootView, id);
      if (velUnitSpinner == null) {
        break missingId;
      }

      // Only reached once every lookup returned a view, so no argument is null.
      return new FragmentSineCalculatorBinding((ScrollView) rootView, accelInput, accelUnitSpinner,
          description, dispInput, dispUnitSpinner, freqInput, freqUnitSpinner, textAccel, textDisp,
          textFreq, textVel, velInput, velUnitSpinner);
    }
    // Converts the numeric id to its resource name, so the exception message shows a readable id
    // such as "…:id/disp_input".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
