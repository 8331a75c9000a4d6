/*
 * Inflates or wraps the privacy_policy layout, whose root is a ScrollView with no ID-bound
 * children exposed, so the binding holds only that root.
 */
package com.alrivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrivo.R;

public final class PrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private PrivacyPolicyBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Unattached inflation so the parent supplies only layout parameters; the addView below needs
    // a non-null parent whenever attachToRoot is true.
    View root = inflater.inflate(R.layout.privacy_policy, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a ScrollView; bind does not check its
    // type first.
    return new PrivacyPolicyBinding((ScrollView) rootView);
  }
}
