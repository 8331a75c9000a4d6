/*
 * Binds the mass_activity layout, a ConstraintLayout holding five mass SeekBars (armature,
 * fixture, misc, product and slip plate) with their labels and units, a ScrollView, and a set of
 * optional value labels and frames. inflate creates the view tree and hands it to bind, which
 * looks up each view by ID. A missing required view aborts the bind with a NullPointerException,
 * while optional views are stored as found, possibly null. A returned binding therefore guarantees
 * every @NonNull field and nothing about the @Nullable ones.
 */
package com.alrivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrivo.R;

public final class MassActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView armatureMassUnit;

  /**
   * May be null: bind stores whatever the lookup for R.id.frame returns without checking it, so
   * callers must test it before use.
   */
  @Nullable
  public final FrameLayout frame;

  @NonNull
  public final TextView lblArmatureMass;

  /**
   * Null when no view with ID lblArmatureMassValue exists under the root; bind does not reject
   * that case.
   */
  @Nullable
  public final TextView lblArmatureMassValue;

  @Nullable
  public final TextView lblArmatureMassValue1;

  @NonNull
  public final TextView lblFixtureMass;

  @NonNull
  public final TextView lblFixtureMassUnit;

  @Nullable
  public final TextView lblFixtureMassValue;

  @Nullable
  public final TextView lblFixtureMassValue1;

  @NonNull
  public final TextView lblMiscMass;

  @Nullable
  public final TextView lblMiscMassValue;

  @Nullable
  public final TextView lblMiscMassValue1;

  @NonNull
  public final TextView lblProductMass;

  @NonNull
  public final TextView lblProductMassUnit;

  @Nullable
  public final TextView lblProductMassValue;

  @Nullable
  public final TextView lblProductMassValue1;

  @NonNull
  public final TextView lblSlipPlateMass;

  @Nullable
  public final TextView lblSlipPlateMassValue;

  @Nullable
  public final TextView lblSlipPlateMassValue1;

  @NonNull
  public final TextView miscMassUnit;

  /**
   * Looked up from results_panel without a check, so it may be null even when every required view
   * is present.
   */
  @Nullable
  public final FrameLayout resultsPanel;

  /**
   * All five SeekBars are required; if one is missing, bind throws and names its ID.
   */
  @NonNull
  public final SeekBar sbArmatureMass;

  @NonNull
  public final SeekBar sbFixtureMass;

  @NonNull
  public final SeekBar sbMiscMass;

  @NonNull
  public final SeekBar sbProductMass;

  @NonNull
  public final SeekBar sbSlipPlateMass;

  /**
   * A required child looked up by scroll_view; it is a descendant of the root, not the root
   * itself.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView slipPlateMassUnit;

  private MassActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView armatureMassUnit, @Nullable FrameLayout frame,
      @NonNull TextView lblArmatureMass, @Nullable TextView lblArmatureMassValue,
      @Nullable TextView lblArmatureMassValue1, @NonNull TextView lblFixtureMass,
      @NonNull TextView lblFixtureMassUnit, @Nullable TextView lblFixtureMassValue,
      @Nullable TextView lblFixtureMassValue1, @NonNull TextView lblMiscMass,
      @Nullable TextView lblMiscMassValue, @Nullable TextView lblMiscMassValue1,
      @NonNull TextView lblProductMass, @NonNull TextView lblProductMassUnit,
      @Nullable TextView lblProductMassValue, @Nullable TextView lblProductMassValue1,
      @NonNull TextView lblSlipPlateMass, @Nullable TextView lblSlipPlateMassValue,
      @Nullable TextView lblSlipPlateMassValue1, @NonNull TextView miscMassUnit,
      @Nullable FrameLayout resultsPanel, @NonNull SeekBar sbArmatureMass,
      @NonNull SeekBar sbFixtureMass, @NonNull SeekBar sbMiscMass, @NonNull SeekBar sbProductMass,
      @NonNull SeekBar sbSlipPlateMass, @NonNull ScrollView scrollView,
      @NonNull TextView slipPlateMassUnit) {
    this.rootView = rootView;
    this.armatureMassUnit = armatureMassUnit;
    this.frame = frame;
    this.lblArmatureMass = lblArmatureMass;
    this.lblArmatureMassValue = lblArmatureMassValue;
    this.lblArmatureMassValue1 = lblArmatureMassValue1;
    this.lblFixtureMass = lblFixtureMass;
    this.lblFixtureMassUnit = lblFixtureMassUnit;
    this.lblFixtureMassValue = lblFixtureMassValue;
    this.lblFixtureMassValue1 = lblFixtureMassValue1;
    this.lblMiscMass = lblMiscMass;
    this.lblMiscMassValue = lblMiscMassValue;
    this.lblMiscMassValue1 = lblMiscMassValue1;
    this.lblProductMass = lblProductMass;
    this.lblProductMassUnit = lblProductMassUnit;
    this.lblProductMassValue = lblProductMassValue;
    this.lblProductMassValue1 = lblProductMassValue1;
    this.lblSlipPlateMass = lblSlipPlateMass;
    this.lblSlipPlateMassValue = lblSlipPlateMassValue;
    this.lblSlipPlateMassValue1 = lblSlipPlateMassValue1;
    this.miscMassUnit = miscMassUnit;
    this.resultsPanel = resultsPanel;
    this.sbArmatureMass = sbArmatureMass;
    this.sbFixtureMass = sbFixtureMass;
    this.sbMiscMass = sbMiscMass;
    this.sbProductMass = sbProductMass;
    this.sbSlipPlateMass = sbSlipPlateMass;
    this.scrollView = scrollView;
    this.slipPlateMassUnit = slipPlateMassUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, the same view under which every field was
    // found.
    return rootView;
  }

  @NonNull
  public static MassActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MassActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflated unattached so the parent only supplies layout parameters; passing attachToRoot true
    // with a null parent makes the addView call below fail.
    View root = inflater.inflate(R.layout.mass_activity, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Required lookups run in a fixed order and stop at the first absent view, and the throw after
   * the block names only that view: if both sbFixtureMass and scroll_view are missing, only
   * sbFixtureMass is reported.
   */
  @NonNull
  public static MassActivityBinding bind(@NonNull View rootView) {
    // id holds the ID of the required view being looked up, reported if it is missing;
    // optional views are looked up without a check.
    int id;
    // break missingId leaves the block before the constructor call is reached and lands on the
    // throw, with id still set to the lookup that failed.
    missingId: {
      id = R.id.armature_mass_unit;
      TextView armatureMassUnit = ViewBindings.findChildViewById(rootView, id);
      if (armatureMassUnit == null) {
        break missingId;
      }

      // The ID is passed directly rather than through id, so an absent frame can never become the
      // ID named in the error.
      FrameLayout frame = ViewBindings.findChildViewById(rootView, R.id.frame);

      // id is reassigned only before a required lookup, which keeps the reported ID tied to the
      // view that actually failed.
      id = R.id.lblArmatureMass;
      TextView lblArmatureMass = ViewBindings.findChildViewById(rootView, id);
      if (lblArmatureMass == null) {
        break missingId;
      }

      TextView lblArmatureMassValue = ViewBindings.findChildViewById(rootView,
          R.id.lblArmatureMassValue);

      TextView lblArmatureMassValue1 = ViewBindings.findChildViewById(rootView,
          R.id.lblArmatureMassValue);

      id = R.id.lblFixtureMass;
      TextView lblFixtureMass = ViewBindings.findChildViewById(rootView, id);
      if (lblFixtureMass == null) {
        break missingId;
      }

      id = R.id.lblFixtureMassUnit;
      TextView lblFixtureMassUnit = ViewBindings.findChildViewById(rootView, id);
      if (lblFixtureMassUnit == null) {
        break missingId;
      }

      TextView lblFixtureMassValue = ViewBindings.findChildViewById(rootView,
          R.id.lblFixtureMassValue);

      TextView lblFixtureMassValue1 = ViewBindings.findChildViewById(rootView,
          R.id.lblFixtureMassValue);

      id = R.id.lblMiscMass;
      TextView lblMiscMass = ViewBindings.findChildViewById(rootView, id);
      if (lblMiscMass == null) {
        break missingId;
      }

      TextView lblMiscMassValue = ViewBindings.findChildViewById(rootView, R.id.lblMiscMassValue);

      TextView lblMiscMassValue1 = ViewBindings.findChildViewById(rootView, R.id.lblMiscMassValue);

      id = R.id.lblProductMass;
      TextView lblProductMass = ViewBindings.findChildViewById(rootView, id);
      if (lblProductMass == null) {
        break missingId;
      }

      id = R.id.lblProductMassUnit;
      TextView lblProductMassUnit = ViewBindings.findChildViewById(rootView, id);
      if (lblProductMassUnit == null) {
        break missingId;
      }

      TextView lblProductMassValue = ViewBindings.findChildViewById(rootView,
          R.id.lblProductMassValue);

      TextView lblProductMassValue1 = ViewBindings.findChildViewById(rootView,
          R.id.lblProductMassValue);

      id = R.id.lblSlipPlateMass;
      TextView lblSlipPlateMass = ViewBindings.findChildViewById(rootView, id);
      if (lblSlipPlateMass == null) {
        break missingId;
      }

      TextView lblSlipPlateMassValue = ViewBindings.findChildViewById(rootView,
          R.id.lblSlipPlateMassValue);

      TextView lblSlipPlateMassValue1 = ViewBindings.findChildViewById(rootView,
          R.id.lblSlipPlateMassValue);

      // Unit label IDs mix naming styles: misc_mass_unit, armature_mass_unit and
      // slip_plate_mass_unit are snake_case, while the fixture and product unit labels use
      // camelCase IDs.
      id = R.id.misc_mass_unit;
      TextView miscMassUnit = ViewBindings.findChildViewById(rootView, id);
      if (miscMassUnit == null) {
        break missingId;
      }

      // Like frame, this lookup leaves id untouched.
      FrameLayout resultsPanel = ViewBindings.findChildViewById(rootView, R.id.results_panel);

      id = R.id.sbArmatureMass;
      SeekBar sbArmatureMass = ViewBindings.findChildViewById(rootView, id);
      if (sbArmatureMass == null) {
        break missingId;
      }

      id = R.id.sbFixtureMass;
      SeekBar sbFixtureMass = ViewBindings.findChildViewById(rootView, id);
      if (sbFixtureMass == null) {
        break missingId;
      }

      id = R.id.sbMiscMass;
      SeekBar sbMiscMass = ViewBindings.findChildViewById(rootView, id);
      if (sbMiscMass == null) {
        break missingId;
      }

      id = R.id.sbProductMass;
      SeekBar sbProductMass = ViewBindings.findChildViewById(rootView, id);
      if (sbProductMass == null) {
        break missingId;
      }

      id = R.id.sbSlipPlateMass;
      SeekBar sbSlipPlateMass = ViewBindings.findChildViewById(rootView, id);
      if (sbSlipPlateMass == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.slip_plate_mass_unit;
      TextView slipPlateMassUnit = ViewBindings.findChildViewById(rootView, id);
      if (slipPlateMassUnit == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the cast throws ClassCastException if
      // the root is not a ConstraintLayout. The argument order must match the constructor's
      // parameters, because many neighbouring parameters share the TextView type and a swap would
      // still compile.
      return new MassActivityBinding((ConstraintLayout) rootView, armatureMassUnit, frame,
          lblArmatureMass, lblArmatureMassValue, lblArmatureMassValue1, lblFixtureMass,
          lblFixtureMassUnit, lblFixtureMassValue, lblFixtureMassValue1, lblMiscMass,
          lblMiscMassValue, lblMiscMassValue1, lblProductMass, lblProductMassUnit,
          lblProductMassValue, lblProductMassValue1, lblSlipPlateMass, lblSlipPlateMassValue,
          lblSlipPlateMassValue1, miscMassUnit, resultsPanel, sbArmatureMass, sbFixtureMass,
          sbMiscMass, sbProductMass, sbSlipPlateMass, scrollView, slipPlateMassUnit);
    }
    // Converts the numeric ID to its full resource name, of the form package:id/entry; a missing
    // sbMiscMass, for example, yields a message ending in id/sbMiscMass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
