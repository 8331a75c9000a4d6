/*
 * Inflates or wraps the main_menu layout, whose root is a ConstraintLayout with no ID-bound
 * children exposed. Both inflate overloads end in bind, which only rejects null and casts.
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

public final class MainMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MainMenuBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflating with attachToRoot false lets the parent provide layout parameters without
    // attaching the view; the manual addView that follows fails on a null parent if attachToRoot
    // is true.
    View root = inflater.inflate(R.layout.main_menu, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMenuBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a ConstraintLayout.
    return new MainMenuBinding((ConstraintLayout) rootView);
  }
}
