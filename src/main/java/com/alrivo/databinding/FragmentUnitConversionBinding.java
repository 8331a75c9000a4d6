/*
 * Binds the unit conversion layout: two labels, a RecyclerView, two spinners and a text input, all
 * under a ScrollView root. Inflation and binding follow one path: inflate creates the layout and
 * passes its root to bind. bind finds each of the six views by id and returns the instance, or
 * throws as soon as one is missing. The fields are final, so each newly inflated layout needs its
 * own binding.
 */
package com.alrivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrivo.R;

public final class FragmentUnitConversionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView inputLabel;

  @NonNull
  public final TextView modeText;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Spinner spinnerInputUnits;

  @NonNull
  public final Spinner spinnerUnitMode;

  @NonNull
  public final EditText textInput;

  /**
   * Only bind creates instances, and only after every view was found.
   */
  private FragmentUnitConversionBinding(@NonNull ScrollView rootView,
      @NonNull TextView inputLabel, @NonNull TextView modeText, @NonNull RecyclerView recycler,
      @NonNull Spinner spinnerInputUnits, @NonNull Spinner spinnerUnitMode,
      @NonNull EditText textInput) {
    this.rootView = rootView;
    this.inputLabel = inputLabel;
    this.modeText = modeText;
    this.recycler = recycler;
    this.spinnerInputUnits = spinnerInputUnits;
    this.spinnerUnitMode = spinnerUnitMode;
    this.textInput = textInput;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static FragmentUnitConversionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent after inflation, so parent must be
   * non-null in that case.
   */
  @NonNull
  public static FragmentUnitConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_unit_conversion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ScrollView holding the six ids below; otherwise a NullPointerException for
   * a missing id, or a ClassCastException at the final cast, is thrown.
   */
  @NonNull
  public static FragmentUnitConversionBinding bind(@NonNull View rootView) {
    // On the first missing view, the block is left with id holding that view's id.
    int id;
    // The first missing id in check order is the one reported; without both mode_text and
    // recycler, the error names mode_text.
    missingId: {
      id = R.id.input_label;
      TextView inputLabel = ViewBindings.findChildViewById(rootView, id);
      if (inputLabel == null) {
        break missingId;
      }

      id = R.id.mode_text;
      TextView modeText = ViewBindings.findChildViewById(rootView, id);
      if (modeText == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The found view is cast to RecyclerView on assignment, so a view with this id of another
      // class throws ClassCastException instead of being reported missing.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.spinner_input_units;
      Spinner spinnerInputUnits = ViewBindings.findChildViewById(rootView, id);
      if (spinnerInputUnits == null) {
        break missingId;
      }

      id = R.id.spinner_unit_mode;
      Spinner spinnerUnitMode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUnitMode == null) {
        break missingId;
      }

      id = R.id.text_input;
      EditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      return new FragmentUnitConversionBinding((ScrollView) rootView, inputLabel, modeText,
          recycler, spinnerInputUnits, spinnerUnitMode, textInput);
    }
    // Reports the resource name, such as "…:id/spinner_unit_mode", rather than the raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
