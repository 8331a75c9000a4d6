/*
 * Binds the connect info layout, a ScrollView holding about and hardware TextViews, a title and
 * two ImageViews. inflate creates the view tree without attaching it, optionally adds it to a
 * parent, and passes the root to bind, which looks up the five children by id and throws if any is
 * absent.
 */
package com.alrivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrivo.R;

public final class ConnectInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView aboutText;

  @NonNull
  public final ImageView hardwareImage;

  @NonNull
  public final TextView hardwareText;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView vibviewImage;

  private ConnectInfoBinding(@NonNull ScrollView rootView, @NonNull TextView aboutText,
      @NonNull ImageView hardwareImage, @NonNull TextView hardwareText, @NonNull TextView title,
      @NonNull ImageView vibviewImage) {
    this.rootView = rootView;
    this.aboutText = aboutText;
    this.hardwareImage = hardwareImage;
    this.hardwareText = hardwareText;
    this.title = title;
    this.vibviewImage = vibviewImage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view; with no parent, the layout root's own layout parameters are
    // not applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view afterward keeps the returned root the inflated layout
    // rather than parent; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.connect_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a failed lookup breaks out with id still
    // naming the missing view for the message below; lookups stop at the first missing view.
    missingId: {
      id = R.id.about_text;
      TextView aboutText = ViewBindings.findChildViewById(rootView, id);
      if (aboutText == null) {
        break missingId;
      }

      id = R.id.hardware_image;
      ImageView hardwareImage = ViewBindings.findChildViewById(rootView, id);
      if (hardwareImage == null) {
        break missingId;
      }

      id = R.id.hardware_text;
      TextView hardwareText = ViewBindings.findChildViewById(rootView, id);
      if (hardwareText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vibview_image;
      ImageView vibviewImage = ViewBindings.findChildViewById(rootView, id);
      if (vibviewImage == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all five lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new ConnectInfoBinding((ScrollView) rootView, aboutText, hardwareImage, hardwareText,
          title, vibviewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
