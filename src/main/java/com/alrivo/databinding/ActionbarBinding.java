/*
 * Binds the actionbar layout's logo, title and toolbar views. Unlike the detached bindings, its
 * root is the parent it is inflated into: inflate adds the layout's views to parent, then bind
 * looks up the three children under that parent.
 */
package com.alrivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrivo.R;

public final class ActionbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView abLogo;

  @NonNull
  public final TextView abTitle;

  @NonNull
  public final Toolbar vrToolbar;

  private ActionbarBinding(@NonNull View rootView, @NonNull ImageView abLogo,
      @NonNull TextView abTitle, @NonNull Toolbar vrToolbar) {
    this.rootView = rootView;
    this.abLogo = abLogo;
    this.abTitle = abTitle;
    this.vrToolbar = vrToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is inflated straight into it and the binding's root
    // is that same parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.actionbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ActionbarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a failed lookup breaks out with id still
    // naming the missing view for the message below; lookups stop at the first missing view.
    missingId: {
      id = R.id.ab_logo;
      ImageView abLogo = ViewBindings.findChildViewById(rootView, id);
      if (abLogo == null) {
        break missingId;
      }

      id = R.id.ab_title;
      TextView abTitle = ViewBindings.findChildViewById(rootView, id);
      if (abTitle == null) {
        break missingId;
      }

      id = R.id.vr_toolbar;
      Toolbar vrToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vrToolbar == null) {
        break missingId;
      }

      return new ActionbarBinding(rootView, abLogo, abTitle, vrToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
