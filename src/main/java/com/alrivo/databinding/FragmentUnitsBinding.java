/*
 * Holds a save button and five spinners from the units layout as final fields beneath a ScrollView
 * root. An instance comes from inflate, which inflates the layout and hands the root to bind, or
 * from bind on a root that already exists. bind finds the six views by id in a set order; it
 * creates the instance if all exist and otherwise throws with the first missing id.
 */
package com.alrivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrivo.R;

public final class FragmentUnitsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Spinner spinnerAccelerationUnits;

  @NonNull
  public final Spinner spinnerDisplacementUnits;

  @NonNull
  public final Spinner spinnerForceUnits;

  @NonNull
  public final Spinner spinnerMassUnits;

  @NonNull
  public final Spinner spinnerVelocityUnits;

  /**
   * Private; bind calls it only after each view was found, and the values are stored unchecked.
   */
  private FragmentUnitsBinding(@NonNull ScrollView rootView, @NonNull Button btnSave,
      @NonNull Spinner spinnerAccelerationUnits, @NonNull Spinner spinnerDisplacementUnits,
      @NonNull Spinner spinnerForceUnits, @NonNull Spinner spinnerMassUnits,
      @NonNull Spinner spinnerVelocityUnits) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.spinnerAccelerationUnits = spinnerAccelerationUnits;
    this.spinnerDisplacementUnits = spinnerDisplacementUnits;
    this.spinnerForceUnits = spinnerForceUnits;
    this.spinnerMassUnits = spinnerMassUnits;
    this.spinnerVelocityUnits = spinnerVelocityUnits;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and its layout attributes are not resolved
   * against a container.
   */
  @NonNull
  public static FragmentUnitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must not be null if attachToParent is true, since addView is then invoked on it.
   */
  @NonNull
  public static FragmentUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root for bind, not the parent.
    View root = inflater.inflate(R.layout.fragment_units, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a ScrollView root containing all six ids; a missing id throws NullPointerException,
   * and a non-ScrollView root with every id present fails at the cast in the return.
   */
  @NonNull
  public static FragmentUnitsBinding bind(@NonNull View rootView) {
    // On the first missing view, the block is left with id holding that view's id.
    int id;
    // Checks follow field order, so if spinner_force_units and spinner_mass_units are both absent,
    // only spinner_force_units is reported.
    missingId: {
      id = R.id.btn_save;
      // The match is cast to Button, so a view with this id that is not a Button throws
      // ClassCastException.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.spinner_acceleration_units;
      Spinner spinnerAccelerationUnits = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccelerationUnits == null) {
        break missingId;
      }

      id = R.id.spinner_displacement_units;
      Spinner spinnerDisplacementUnits = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDisplacementUnits == null) {
        break missingId;
      }

      id = R.id.spinner_force_units;
      Spinner spinnerForceUnits = ViewBindings.findChildViewById(rootView, id);
      if (spinnerForceUnits == null) {
        break missingId;
      }

      id = R.id.spinner_mass_units;
      Spinner spinnerMassUnits = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMassUnits == null) {
        break missingId;
      }

      id = R.id.spinner_velocity_units;
      Spinner spinnerVelocityUnits = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVelocityUnits == null) {
        break missingId;
      }

      return new FragmentUnitsBinding((ScrollView) rootView, btnSave, spinnerAccelerationUnits,
          spinnerDisplacementUnits, spinnerForceUnits, spinnerMassUnits, spinnerVelocityUnits);
    }
    // Looks up the id's resource name for the message, e.g. "Missing required view with ID:
    // …:id/btn_save".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
