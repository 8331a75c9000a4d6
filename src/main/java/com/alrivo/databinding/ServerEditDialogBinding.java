/*
 * Wraps the views of the server edit dialog layout in typed fields, so callers use each control
 * directly instead of looking it up by id. Both inflate overloads build the view tree from the
 * layout, attach it to a parent only when asked, and pass the root to bind. bind looks up each of
 * the twelve child views in a fixed order and builds the object only when all are found; otherwise
 * it throws, naming the first missing id. Once built, the object never changes, and getRoot
 * returns the layout's top ScrollView.
 */
package com.alrivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrivo.R;

/**
 * Every field is final and is set once by the private constructor, so bind is the only way to get
 * an instance.
 */
public final class ServerEditDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Switch accessPointSwitch;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final EditText descriptionInput;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final Button pinButton;

  @NonNull
  public final EditText portInput;

  @NonNull
  public final EditText pskInput;

  @NonNull
  public final TextView pskLabel;

  @NonNull
  public final EditText serialInput;

  @NonNull
  public final TextView serialLabel;

  @NonNull
  public final Button showHideButton;

  /**
   * Only bind calls this, and only after each view has been found, so every argument is non-null.
   */
  private ServerEditDialogBinding(@NonNull ScrollView rootView, @NonNull Switch accessPointSwitch, @NonNull EditText addressInput, @NonNull EditText descriptionInput, @NonNull ImageView deviceIcon, @NonNull EditText nameInput, @NonNull Button pinButton, @NonNull EditText portInput, @NonNull EditText pskInput, @NonNull TextView pskLabel, @NonNull EditText serialInput, @NonNull TextView serialLabel, @NonNull Button showHideButton) {
    this.rootView = rootView;
    this.accessPointSwitch = accessPointSwitch;
    this.addressInput = addressInput;
    this.descriptionInput = descriptionInput;
    this.deviceIcon = deviceIcon;
    this.nameInput = nameInput;
    this.pinButton = pinButton;
    this.portInput = portInput;
    this.pskInput = pskInput;
    this.pskLabel = pskLabel;
    this.serialInput = serialInput;
    this.serialLabel = serialLabel;
    this.showHideButton = showHideButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServerEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added afterwards, so that the returned root is
    // the layout's own top view and not the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.server_edit_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServerEditDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so that after a break the error path knows which view
    // was missing.
    int id;
    // Any break out of this labeled block skips the return and reaches the exception below.
    missingId: {
      id = R.id.access_point_switch;
      // findChildViewById searches below rootView and returns null when no view has this id, which
      // takes the error path.
      Switch accessPointSwitch = ViewBindings.findChildViewById(rootView, id);
      if (accessPointSwitch == null) {
        break missingId;
      }

      id = R.id.address_input;
      EditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.description_input;
      EditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.device_icon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.pin_button;
      Button pinButton = ViewBindings.findChildViewById(rootView, id);
      if (pinButton == null) {
        break missingId;
      }

      id = R.id.port_input;
      EditText portInput = ViewBindings.findChildViewById(rootView, id);
      if (portInput == null) {
        break missingId;
      }

      id = R.id.psk_input;
      EditText pskInput = ViewBindings.findChildViewById(rootView, id);
      if (pskInput == null) {
        break missingId;
      }

      id = R.id.psk_label;
      TextView pskLabel = ViewBindings.findChildViewById(rootView, id);
      if (pskLabel == null) {
        break missingId;
      }

      id = R.id.serial_input;
      EditText serialInput = ViewBindings.findChildViewById(rootView, id);
      if (serialInput == null) {
        break missingId;
      }

      id = R.id.serial_label;
      TextView serialLabel = ViewBindings.findChildViewById(rootView, id);
      if (serialLabel == null) {
        break missingId;
      }

      id = R.id.show_hide_button;
      Button showHideButton = ViewBindings.findChildViewById(rootView, id);
      if (showHideButton == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new ServerEditDialogBinding((ScrollView) rootView, accessPointSwitch, addressInput, descriptionInput, deviceIcon, nameInput, pinButton, portInput, pskInput, pskLabel, serialInput, serialLabel, showHideButton);
    }
    // getResourceName gives the readable package:type/name of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException that carries the id's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
