/*
 * Binds the connect help layout: a ScrollView holding a title, a troubleshooting title and seven
 * paragraph TextViews. inflate creates the view tree without attaching it, optionally adds it to a
 * parent, and hands the root to bind, which looks up all nine views by id and builds the binding
 * only when every one is present.
 */
package com.alrivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrivo.R;

public final class ConnectHelpBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView para1;

  @NonNull
  public final TextView para2;

  @NonNull
  public final TextView para3;

  @NonNull
  public final TextView para4;

  @NonNull
  public final TextView para5;

  @NonNull
  public final TextView para6;

  @NonNull
  public final TextView para7;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleTroubleshooting;

  private ConnectHelpBinding(@NonNull ScrollView rootView, @NonNull TextView para1,
      @NonNull TextView para2, @NonNull TextView para3, @NonNull TextView para4,
      @NonNull TextView para5, @NonNull TextView para6, @NonNull TextView para7,
      @NonNull TextView title, @NonNull TextView titleTroubleshooting) {
    this.rootView = rootView;
    this.para1 = para1;
    this.para2 = para2;
    this.para3 = para3;
    this.para4 = para4;
    this.para5 = para5;
    this.para6 = para6;
    this.para7 = para7;
    this.title = title;
    this.titleTroubleshooting = titleTroubleshooting;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view; with no parent, the layout root's own layout parameters are
    // not applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view afterward keeps the returned root the inflated layout
    // rather than parent; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.connect_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectHelpBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a failed lookup breaks out with id still
    // naming the missing view; lookups stop at the first missing view, and their order decides
    // which id is reported when several are absent.
    missingId: {
      id = R.id.para1;
      TextView para1 = ViewBindings.findChildViewById(rootView, id);
      if (para1 == null) {
        break missingId;
      }

      id = R.id.para2;
      TextView para2 = ViewBindings.findChildViewById(rootView, id);
      if (para2 == null) {
        break missingId;
      }

      id = R.id.para3;
      TextView para3 = ViewBindings.findChildViewById(rootView, id);
      if (para3 == null) {
        break missingId;
      }

      id = R.id.para4;
      TextView para4 = ViewBindings.findChildViewById(rootView, id);
      if (para4 == null) {
        break missingId;
      }

      id = R.id.para5;
      TextView para5 = ViewBindings.findChildViewById(rootView, id);
      if (para5 == null) {
        break missingId;
      }

      id = R.id.para6;
      TextView para6 = ViewBindings.findChildViewById(rootView, id);
      if (para6 == null) {
        break missingId;
      }

      id = R.id.para7;
      TextView para7 = ViewBindings.findChildViewById(rootView, id);
      if (para7 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_troubleshooting;
      TextView titleTroubleshooting = ViewBindings.findChildViewById(rootView, id);
      if (titleTroubleshooting == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all nine lookups succeed, so a missing child is
      // reported before a wrong root type, which would fail here with ClassCastException.
      return new ConnectHelpBinding((ScrollView) rootView, para1, para2, para3, para4, para5, para6,
          para7, title, titleTroubleshooting);
    }
    // getResourceName turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
