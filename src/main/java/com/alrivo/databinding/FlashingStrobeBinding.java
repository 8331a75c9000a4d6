/*
 * Binds the flashing strobe layout, a FrameLayout holding a SurfaceView and a TextView. inflate
 * creates the view tree and bind wraps it, exposing the root itself as strobeBg alongside the two
 * looked-up children.
 */
package com.alrivo.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrivo.R;

public final class FlashingStrobeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout strobeBg;

  @NonNull
  public final SurfaceView surfaceViewStrobe;

  @NonNull
  public final TextView text;

  private FlashingStrobeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout strobeBg,
      @NonNull SurfaceView surfaceViewStrobe, @NonNull TextView text) {
    this.rootView = rootView;
    this.strobeBg = strobeBg;
    this.surfaceViewStrobe = surfaceViewStrobe;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlashingStrobeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashingStrobeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view afterward keeps the returned root the inflated layout
    // rather than parent; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.flashing_strobe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlashingStrobeBinding bind(@NonNull View rootView) {
    // strobeBg is the root view itself, not a child, so it and getRoot() return the same object;
    // this cast runs first, so a root that is not a FrameLayout fails with ClassCastException
    // before any id lookup.
    FrameLayout strobeBg = (FrameLayout) rootView;

    int id;
    // The first missing child leaves its id in id, so the message below names it.
    missingId: {
      id = R.id.surfaceViewStrobe;
      SurfaceView surfaceViewStrobe = ViewBindings.findChildViewById(rootView, id);
      if (surfaceViewStrobe == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new FlashingStrobeBinding((FrameLayout) rootView, strobeBg, surfaceViewStrobe, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
