/*
 * Shows the main menu and turns each tapped item into an explicit Intent that starts a separate
 * activity. The view binding is created in onCreateView, where every item gets its click listener,
 * and released in onDestroyView. The library item differs from the others: before starting
 * VRReactActivity it initializes native library loading and loads the React Native new
 * architecture entry point.
 */
package com.alrivo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint;
import com.facebook.react.soloader.OpenSourceMergedSoMapping;
import com.facebook.soloader.SoLoader;
import com.alrivo.databinding.FragmentMainMenuBinding;
import com.alrivo.ui.accelerometer.AccelerometerActivity;
import com.alrivo.ui.calculator.CalculatorMenuActivity;
import com.alrivo.ui.noise.SoundMeterActivity;
import com.alrivo.ui.remote.ServerListActivity;
import com.alrivo.ui.strobe.StrobeActivity;

import java.io.IOException;

public class MainMenuFragment extends Fragment {

  private FragmentMainMenuBinding binding;
  private boolean isNewArchitectureLoaded = false;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    // Inflated with attachToParent false because the fragment manager adds the returned root to
    // the container itself.
    binding = FragmentMainMenuBinding.inflate(inflater, container, false);
    ConstraintLayout root = binding.getRoot();

    // Click Events
    binding.calculatorItem.setOnClickListener(view -> calculatorClick());
    binding.strobeItem.setOnClickListener(view -> strobeClick());
    binding.noiseItem.setOnClickListener(view -> noiseClick());
    binding.accelerometerItem.setOnClickListener(view -> accelerometerClick());
    binding.connectItem.setOnClickListener(view -> connectClick());
    binding.libraryItem.setOnClickListener(view -> libraryClick());

    return root;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
    // instance lives on.
    binding = null;
  }

  void calculatorClick() {
    Intent activity = new Intent(getActivity(), CalculatorMenuActivity.class);
    startActivity(activity);
  }

  void strobeClick() {
    Intent activity = new Intent(getActivity(), StrobeActivity.class);
    startActivity(activity);
  }

  void noiseClick() {
    Intent activity = new Intent(getActivity(), SoundMeterActivity.class);
    startActivity(activity);
  }

  void accelerometerClick() {
    Intent activity = new Intent(getActivity(), AccelerometerActivity.class);
    startActivity(activity);
  }

  void connectClick() {
    Intent activity = new Intent(getActivity(), ServerListActivity.class);
    startActivity(activity);
  }

  void libraryClick() {
    try {
      // SoLoader.init runs on every tap, before the entry point is loaded.
      SoLoader.init(getContext(), OpenSourceMergedSoMapping.INSTANCE);
      // The flag is per fragment instance, so the entry point loads once for each instance, not
      // once per process.
      if (!isNewArchitectureLoaded) {
        DefaultNewArchitectureEntryPoint.load();
        isNewArchitectureLoaded = true;
      }
      Intent activity = new Intent(getActivity(), VRReactActivity.class);
      startActivity(activity);
    } catch (IOException e) {
      // If SoLoader.init throws, the stack trace is printed and VRReactActivity is not started, so
      // the tap has no visible effect.
      e.printStackTrace();
    }
  }
}
