/*
 * Binds the calculator menu layout, whose root must be a ConstraintLayout and which exposes no
 * child views; inflate creates the view tree and bind wraps its root.
 */
package com.alrivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alrivo.R;

public final class CalculatorMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CalculatorMenuBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculatorMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculatorMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view afterward keeps the returned root the inflated layout
    // rather than parent; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.calculator_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalculatorMenuBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    return new CalculatorMenuBinding((ConstraintLayout) rootView);
  }
}
