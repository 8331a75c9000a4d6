/*
 * Binds the accelerometer screen's views to typed fields so callers read them directly instead of
 * repeating id lookups. inflate loads R.layout.fragment_accelerometer and passes its root to bind.
 * bind looks up each required child by id, in field order, and stops at the first one that is
 * missing. The root is a LinearLayout holding ten TextViews and one ImageView. Every field is
 * final and set once in the private constructor, so a binding can only be obtained through bind.
 */
package com.alrivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrivo.R;

public final class FragmentAccelerometerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as the layout's outer
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textUnits;

  @NonNull
  public final TextView textXCur;

  @NonNull
  public final TextView textXMax;

  @NonNull
  public final TextView textXMin;

  @NonNull
  public final TextView textYCur;

  @NonNull
  public final TextView textYMax;

  @NonNull
  public final TextView textYMin;

  @NonNull
  public final TextView textZCur;

  @NonNull
  public final TextView textZMax;

  @NonNull
  public final TextView textZMin;

  @NonNull
  public final ImageView triad;

  /**
   * Stores the references without checking them, because bind has already rejected any null lookup
   * before calling this.
   */
  private FragmentAccelerometerBinding(@NonNull LinearLayout rootView, @NonNull TextView textUnits,
      @NonNull TextView textXCur, @NonNull TextView textXMax, @NonNull TextView textXMin,
      @NonNull TextView textYCur, @NonNull TextView textYMax, @NonNull TextView textYMin,
      @NonNull TextView textZCur, @NonNull TextView textZMax, @NonNull TextView textZMin,
      @NonNull ImageView triad) {
    this.rootView = rootView;
    this.textUnits = textUnits;
    this.textXCur = textXCur;
    this.textXMax = textXMax;
    this.textXMin = textXMin;
    this.textYCur = textYCur;
    this.textYMax = textYMax;
    this.textYMin = textYMin;
    this.textZCur = textZCur;
    this.textZMax = textZMax;
    this.textZMin = textZMin;
    this.triad = triad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccelerometerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a container and is not attached, so
    // the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccelerometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // that parent. Attaching is done separately so that bind receives the root view itself in both
    // cases.
    View root = inflater.inflate(R.layout.fragment_accelerometer, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccelerometerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error.
    int id;
    // On success, the return inside this block leaves the method. Control reaches the lines after
    // the block only through a break, with id still holding the lookup that failed.
    missingId: {
      id = R.id.text_units;
      // The search runs under rootView, not on rootView itself. A null result means the inflated
      // layout has no view with this id.
      TextView textUnits = ViewBindings.findChildViewById(rootView, id);
      if (textUnits == null) {
        break missingId;
      }

      id = R.id.text_x_cur;
      TextView textXCur = ViewBindings.findChildViewById(rootView, id);
      if (textXCur == null) {
        break missingId;
      }

      id = R.id.text_x_max;
      TextView textXMax = ViewBindings.findChildViewById(rootView, id);
      if (textXMax == null) {
        break missingId;
      }

      id = R.id.text_x_min;
      TextView textXMin = ViewBindings.findChildViewById(rootView, id);
      if (textXMin == null) {
        break missingId;
      }

      id = R.id.text_y_cur;
      TextView textYCur = ViewBindings.findChildViewById(rootView, id);
      if (textYCur == null) {
        break missingId;
      }

      id = R.id.text_y_max;
      TextView textYMax = ViewBindings.findChildViewById(rootView, id);
      if (textYMax == null) {
        break missingId;
      }

      id = R.id.text_y_min;
      TextView textYMin = ViewBindings.findChildViewById(rootView, id);
      if (textYMin == null) {
        break missingId;
      }

      id = R.id.text_z_cur;
      TextView textZCur = ViewBindings.findChildViewById(rootView, id);
      if (textZCur == null) {
        break missingId;
      }

      id = R.id.text_z_max;
      TextView textZMax = ViewBindings.findChildViewById(rootView, id);
      if (textZMax == null) {
        break missingId;
      }

      id = R.id.text_z_min;
      TextView textZMin = ViewBindings.findChildViewById(rootView, id);
      if (textZMin == null) {
        break missingId;
      }

      id = R.id.triad;
      ImageView triad = ViewBindings.findChildViewById(rootView, id);
      if (triad == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException here, even after every lookup has succeeded.
      return new FragmentAccelerometerBinding((LinearLayout) rootView, textUnits, textXCur,
          textXMax, textXMin, textYCur, textYMax, textYMin, textZCur, textZMax, textZMin, triad);
    }
    // If text_x_cur is absent, for example, id still holds R.id.text_x_cur and the message ends
    // with id/text_x_cur.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that handles a layout mismatch has
    // to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
