/*
 * Binds the unit_output layout, a FrameLayout root holding two TextViews for a value and its unit,
 * to typed fields. Inflation always ends in bind, which looks up both children in order and fails
 * with the resource name of the first one missing.
 */
package com.alrivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrivo.R;

public final class UnitOutputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView unitText;

  private UnitOutputBinding(@NonNull FrameLayout rootView, @NonNull TextView text,
      @NonNull TextView unitText) {
    this.rootView = rootView;
    this.text = text;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitOutputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root, which bind needs in order to
    // search its children.
    View root = inflater.inflate(R.layout.unit_output, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return UnitOutputBinding.bind(root);
  }

  @NonNull
  public static UnitOutputBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    // A failed lookup breaks out of this block with id left at that child's id, so the code after
    // it reports exactly which view was missing. When text is absent, unit_text is never searched.
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.unit_text;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root is another view type throws
      // ClassCastException here.
      return new UnitOutputBinding((FrameLayout) rootView, text, unitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
