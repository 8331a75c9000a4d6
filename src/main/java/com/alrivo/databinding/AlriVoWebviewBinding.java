/*
 * Binds the vr_mobile_webview layout to typed fields, so callers reach the root ConstraintLayout
 * and its CustomWebView without repeated lookups. Both inflate overloads inflate the layout
 * detached and add the root to the parent only when asked. They then hand off to bind, the one
 * place that checks that the required view exists.
 */
package com.alrivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrivo.R;
import com.alrivo.ui.remote.CustomWebView;

public final class AlriVoWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CustomWebView webView;

  private AlriVoWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.container = container;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlriVoWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlriVoWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so inflate returns the layout root itself rather than the
    // parent. Any parent only supplies layout parameters until it is added explicitly below.
    View root = inflater.inflate(R.layout.vr_mobile_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return AlriVoWebviewBinding.bind(root);
  }

  @NonNull
  public static AlriVoWebviewBinding bind(@NonNull View rootView) {
    // The root view doubles as the container; only the web view is looked up.
    int id;
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.webView;
      CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new AlriVoWebviewBinding((ConstraintLayout) rootView, container, webView);
    }
    // Reached only by breaking out of the labeled block, with id still set to the lookup that
    // failed. The message therefore carries that view's full resource name, in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
