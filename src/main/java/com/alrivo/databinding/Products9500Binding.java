/*
 * Inflates or wraps the products_9500 layout and exposes only its LinearLayout root. Both inflate
 * overloads finish in bind, which rejects a null view and casts it.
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

public final class Products9500Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private Products9500Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Products9500Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Products9500Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot false here lets the parent provide layout parameters without attaching; with
    // attachToRoot true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.products_9500, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Products9500Binding bind(@NonNull View rootView) {
    // The explicit check backs up the @NonNull annotation, which Java does not enforce at run
    // time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new Products9500Binding((LinearLayout) rootView);
  }
}
