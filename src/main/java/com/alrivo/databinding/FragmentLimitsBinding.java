/*
 * Binds the limits screen's input views after inflating R.layout.fragment_limits into a ScrollView
 * root. The thirteen bound views are five Spinners, five TextViews and three EditTexts. inflate
 * creates the root and always finishes with bind. bind resolves each id in declared order and
 * stops at the first one that is missing, throwing with that id's resource name. The finished
 * binding's references never change, since every field is final and assigned once in the private
 * constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrivo.R;

public final class FragmentLimitsBinding implements ViewBinding {
  /**
   * getRoot returns this ScrollView, the view the caller attaches or uses as the screen's content.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Spinner spinnerManufacturer;

  @NonNull
  public final Spinner spinnerModel;

  @NonNull
  public final Spinner spinnerUnitRandom;

  @NonNull
  public final Spinner spinnerUnitShock;

  @NonNull
  public final Spinner spinnerUnitSine;

  @NonNull
  public final TextView textRandom;

  @NonNull
  public final TextView textShock;

  @NonNull
  public final TextView textSine;

  /**
   * Bound from the id textView, so the field keeps that name as it stands, as textView2 does
   * below.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final EditText txtRandom;

  @NonNull
  public final EditText txtShock;

  @NonNull
  public final EditText txtSine;

  /**
   * Receives only references that bind has already confirmed are non-null, so it performs no
   * checks of its own.
   */
  private FragmentLimitsBinding(@NonNull ScrollView rootView,
      @NonNull Spinner spinnerManufacturer, @NonNull Spinner spinnerModel,
      @NonNull Spinner spinnerUnitRandom, @NonNull Spinner spinnerUnitShock,
      @NonNull Spinner spinnerUnitSine, @NonNull TextView textRandom, @NonNull TextView textShock,
      @NonNull TextView textSine, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull EditText txtRandom, @NonNull EditText txtShock, @NonNull EditText txtSine) {
    this.rootView = rootView;
    this.spinnerManufacturer = spinnerManufacturer;
    this.spinnerModel = spinnerModel;
    this.spinnerUnitRandom = spinnerUnitRandom;
    this.spinnerUnitShock = spinnerUnitShock;
    this.spinnerUnitSine = spinnerUnitSine;
    this.textRandom = textRandom;
    this.textShock = textShock;
    this.textSine = textSine;
    this.textView = textView;
    this.textView2 = textView2;
    this.txtRandom = txtRandom;
    this.txtShock = txtShock;
    this.txtSine = txtSine;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLimitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the root's layout_ attributes get
    // no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLimitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent is used only for LayoutParams,
    // and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_limits, parent, false);
    // A true attachToParent with a null parent fails at addView, so the two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLimitsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error.
    int id;
    // The first failing lookup decides the error. If spinner_model and txtSine are both missing,
    // only spinner_model is reported.
    missingId: {
      id = R.id.spinner_manufacturer;
      // Assignment casts the lookup to Spinner, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      Spinner spinnerManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerManufacturer == null) {
        break missingId;
      }

      id = R.id.spinner_model;
      Spinner spinnerModel = ViewBindings.findChildViewById(rootView, id);
      if (spinnerModel == null) {
        break missingId;
      }

      id = R.id.spinner_unit_random;
      Spinner spinnerUnitRandom = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUnitRandom == null) {
        break missingId;
      }

      id = R.id.spinner_unit_shock;
      Spinner spinnerUnitShock = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUnitShock == null) {
        break missingId;
      }

      id = R.id.spinner_unit_sine;
      Spinner spinnerUnitSine = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUnitSine == null) {
        break missingId;
      }

      // Ids here mix snake_case (text_random) and camelCase (txtRandom). The error message follows
      // the id's own spelling.
      id = R.id.text_random;
      TextView textRandom = ViewBindings.findChildViewById(rootView, id);
      if (textRandom == null) {
        break missingId;
      }

      id = R.id.text_shock;
      TextView textShock = ViewBindings.findChildViewById(rootView, id);
      if (textShock == null) {
        break missingId;
      }

      id = R.id.text_sine;
      TextView textSine = ViewBindings.findChildViewById(rootView, id);
      if (textSine == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.txtRandom;
      // Must resolve to an EditText. A plain TextView with id txtRandom fails the cast on this
      // assignment.
      EditText txtRandom = ViewBindings.findChildViewById(rootView, id);
      if (txtRandom == null) {
        break missingId;
      }

      id = R.id.txtShock;
      EditText txtShock = ViewBindings.findChildViewById(rootView, id);
      if (txtShock == null) {
        break missingId;
      }

      id = R.id.txtSine;
      EditText txtSine = ViewBindings.findChildViewById(rootView, id);
      if (txtSine == null) {
        break missingId;
      }

      // The root passed in must be a ScrollView, or this cast throws ClassCastException after all
      // thirteen lookups succeed.
      return new FragmentLimitsBinding((ScrollView) rootView, spinnerManufacturer, spinnerModel,
          spinnerUnitRandom, spinnerUnitShock, spinnerUnitSine, textRandom, textShock, textSine,
          textView, textView2, txtRandom, txtShock, txtSine);
    }
    // Converts the failing int id into its resource name. A missing txtShock, for example, yields
    // a message ending in id/txtShock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
