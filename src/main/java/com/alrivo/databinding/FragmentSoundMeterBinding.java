/*
 * Binds the sound meter layout, whose root is a LinearLayout, to a LineGraph and three TextViews.
 * The inflate methods inflate the layout and pass its root to bind. bind finds the four views by
 * id, throws on the first one missing, and otherwise constructs the instance.
 */
package com.alrivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrivo.R;
import com.alrivo.advanced.LineGraph;

public final class FragmentSoundMeterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineGraph graph;

  @NonNull
  public final TextView textDb;

  @NonNull
  public final TextView textDbMax;

  @NonNull
  public final TextView textDbMin;

  /**
   * Reached only through bind, which has already checked each view.
   */
  private FragmentSoundMeterBinding(@NonNull LinearLayout rootView, @NonNull LineGraph graph,
      @NonNull TextView textDb, @NonNull TextView textDbMax, @NonNull TextView textDbMin) {
    this.rootView = rootView;
    this.graph = graph;
    this.textDb = textDb;
    this.textDbMax = textDbMax;
    this.textDbMin = textDbMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoundMeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it;
   * inflation itself never attaches, so bind receives the layout root.
   */
  @NonNull
  public static FragmentSoundMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sound_meter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; bind checks graph, text_db, text_db_max and text_db_min in
   * that order and reports only the first missing one.
   */
  @NonNull
  public static FragmentSoundMeterBinding bind(@NonNull View rootView) {
    // On the first missing view, the block is left with id holding that view's id.
    int id;
    missingId: {
      id = R.id.graph;
      // The match is cast to LineGraph on assignment, so a view with this id of any other class
      // throws ClassCastException.
      LineGraph graph = ViewBindings.findChildViewById(rootView, id);
      if (graph == null) {
        break missingId;
      }

      id = R.id.text_db;
      TextView textDb = ViewBindings.findChildViewById(rootView, id);
      if (textDb == null) {
        break missingId;
      }

      id = R.id.text_db_max;
      TextView textDbMax = ViewBindings.findChildViewById(rootView, id);
      if (textDbMax == null) {
        break missingId;
      }

      id = R.id.text_db_min;
      TextView textDbMin = ViewBindings.findChildViewById(rootView, id);
      if (textDbMin == null) {
        break missingId;
      }

      return new FragmentSoundMeterBinding((LinearLayout) rootView, graph, textDb, textDbMax,
          textDbMin);
    }
    // The exception names the id by its resource name, for example "…:id/text_db_max", rather than
    // its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
