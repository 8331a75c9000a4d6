/*
 * Binds the units_activity layout, which has no children with ids, so the binding exposes only its
 * LinearLayout root.
 */
package com.alrivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrivo.R;

public final class UnitsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private UnitsActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.units_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return UnitsActivityBinding.bind(root);
  }

  @NonNull
  public static UnitsActivityBinding bind(@NonNull View rootView) {
    // A null root fails immediately with the parameter name, rather than yielding a binding that
    // holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no child lookups, the only remaining failure is a root that is not a LinearLayout,
    // which throws ClassCastException.
    return new UnitsActivityBinding((LinearLayout) rootView);
  }
}
