/*
 * Binds the list_camera_device layout, a CardView root holding busy, connect, record and stop
 * buttons and two text views, into one holder whose public fields reach them directly. inflate
 * creates the view tree and passes it to bind, which looks up each child by ID in a fixed order
 * and throws if any is absent. A returned binding therefore has every field set, and cameraView
 * and getRoot refer to the same CardView.
 */
package com.alrivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrivo.R;

public final class ListCameraDeviceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button busyButton;

  @NonNull
  public final TextView cameraNameDescription;

  @NonNull
  public final TextView cameraNameDetails;

  /**
   * This is the root CardView itself rather than a child, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final CardView cameraView;

  @NonNull
  public final Button connectButton;

  @NonNull
  public final Button recordButton;

  @NonNull
  public final Button stopButton;

  private ListCameraDeviceBinding(@NonNull CardView rootView, @NonNull Button busyButton,
      @NonNull TextView cameraNameDescription, @NonNull TextView cameraNameDetails,
      @NonNull CardView cameraView, @NonNull Button connectButton, @NonNull Button recordButton,
      @NonNull Button stopButton) {
    this.rootView = rootView;
    this.busyButton = busyButton;
    this.cameraNameDescription = cameraNameDescription;
    this.cameraNameDetails = cameraNameDetails;
    this.cameraView = cameraView;
    this.connectButton = connectButton;
    this.recordButton = recordButton;
    this.stopButton = stopButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCameraDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCameraDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflated unattached so the parent only lends layout parameters; with attachToRoot true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.list_camera_device, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCameraDeviceBinding bind(@NonNull View rootView) {
    // id holds the ID of the required view being looked up, reported if it is missing.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below,
    // with id holding whichever lookup failed first; views after that one are never looked up.
    missingId: {
      id = R.id.busyButton;
      Button busyButton = ViewBindings.findChildViewById(rootView, id);
      if (busyButton == null) {
        break missingId;
      }

      id = R.id.cameraNameDescription;
      TextView cameraNameDescription = ViewBindings.findChildViewById(rootView, id);
      if (cameraNameDescription == null) {
        break missingId;
      }

      id = R.id.cameraNameDetails;
      TextView cameraNameDetails = ViewBindings.findChildViewById(rootView, id);
      if (cameraNameDetails == null) {
        break missingId;
      }

      // The root needs no lookup; the cast throws ClassCastException if the layout root is not a
      // CardView.
      CardView cameraView = (CardView) rootView;

      id = R.id.connectButton;
      Button connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.recordButton;
      Button recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.stopButton;
      Button stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      return new ListCameraDeviceBinding((CardView) rootView, busyButton, cameraNameDescription,
          cameraNameDetails, cameraView, connectButton, recordButton, stopButton);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so if only
    // recordButton is missing the message ends with id/recordButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
