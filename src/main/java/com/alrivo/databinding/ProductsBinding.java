/*
 * Inflates or wraps the products layout and exposes only its LinearLayout root. Each inflate
 * overload ends in bind, which rejects null and casts the view.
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

public final class ProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ProductsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The view is inflated unattached so the parent only lends layout parameters; addView then
    // attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.products, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root of the layout is not a LinearLayout.
    return new ProductsBinding((LinearLayout) rootView);
  }
}
