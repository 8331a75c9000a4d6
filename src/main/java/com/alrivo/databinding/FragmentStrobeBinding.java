/*
 * Exposes the strobe layout's two buttons, three check boxes, seek bar and text input as final
 * fields under a ScrollView root. Callers get an instance from inflate, which inflates the layout
 * and forwards its root, or from bind on an existing root. bind looks up the seven views in a
 * fixed order and either builds the instance or throws, naming the first id it could not find.
 */
package com.alrivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrivo.R;

public final class FragmentStrobeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnFlashlight;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final CheckBox checkFlash;

  @NonNull
  public final CheckBox checkLegacyLed;

  @NonNull
  public final CheckBox checkScreen;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final EditText txtHertz;

  /**
   * Called only from bind, once all seven views are found.
   */
  private FragmentStrobeBinding(@NonNull ScrollView rootView, @NonNull Button btnFlashlight,
      @NonNull Button btnStart, @NonNull CheckBox checkFlash, @NonNull CheckBox checkLegacyLed,
      @NonNull CheckBox checkScreen, @NonNull SeekBar seekBar, @NonNull EditText txtHertz) {
    this.rootView = rootView;
    this.btnFlashlight = btnFlashlight;
    this.btnStart = btnStart;
    this.checkFlash = checkFlash;
    this.checkLegacyLed = checkLegacyLed;
    this.checkScreen = checkScreen;
    this.seekBar = seekBar;
    this.txtHertz = txtHertz;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentStrobeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent only when attachToParent is true, and parent must then be
   * non-null.
   */
  @NonNull
  public static FragmentStrobeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind always receives the
    // layout root.
    View root = inflater.inflate(R.layout.fragment_strobe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ScrollView root with all seven ids below it; a missing id throws
   * NullPointerException, and a root of another class fails at the final cast.
   */
  @NonNull
  public static FragmentStrobeBinding bind(@NonNull View rootView) {
    // On the first missing view, the block is left with id holding that view's id.
    int id;
    // Because the checks run in field order, a layout missing both check_screen and seek_bar is
    // reported as missing check_screen.
    missingId: {
      id = R.id.btnFlashlight;
      // The lookup result is cast to Button, so a view with this id that is not a Button throws
      // ClassCastException here.
      Button btnFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (btnFlashlight == null) {
        break missingId;
      }

      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.check_flash;
      CheckBox checkFlash = ViewBindings.findChildViewById(rootView, id);
      if (checkFlash == null) {
        break missingId;
      }

      id = R.id.check_legacy_led;
      CheckBox checkLegacyLed = ViewBindings.findChildViewById(rootView, id);
      if (checkLegacyLed == null) {
        break missingId;
      }

      id = R.id.check_screen;
      CheckBox checkScreen = ViewBindings.findChildViewById(rootView, id);
      if (checkScreen == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.txt_hertz;
      EditText txtHertz = ViewBindings.findChildViewById(rootView, id);
      if (txtHertz == null) {
        break missingId;
      }

      return new FragmentStrobeBinding((ScrollView) rootView, btnFlashlight, btnStart, checkFlash,
          checkLegacyLed, checkScreen, seekBar, txtHertz);
    }
    // Turns the int id into a resource name, so the message reads like "Missing required view with
    // ID: …:id/txt_hertz".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
