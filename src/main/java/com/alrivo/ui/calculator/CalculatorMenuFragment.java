/*
 * Shows a menu of four calculator tools; each row's click starts its own activity (acceleration
 * tabs, unit converter, sine, shock) with a plain Intent carrying no extras. The view binding is
 * held only between onCreateView and onDestroyView.
 */
package com.alrivo.ui.calculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alrivo.databinding.FragmentCalculatorMenuBinding;
import com.alrivo.ui.converter.UnitConversionActivity;

public class CalculatorMenuFragment extends Fragment {
    private FragmentCalculatorMenuBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentCalculatorMenuBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        
        binding.accelerationItem.setOnClickListener(v -> maxAccelerationClick());
        binding.converterItem.setOnClickListener(v -> unitConverterClick());
        binding.sineItem.setOnClickListener(v -> sineCalculatorClick());
        binding.shockItem.setOnClickListener(v -> shockCalculatorClick());

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view hierarchy while the fragment itself may
        // stay alive.
        binding = null;
    }

    void maxAccelerationClick() {
        // This opens the two-tab limits and mass calculator screen.
        startActivity(new Intent(getActivity(), CalculatorTabActivity.class));
    }

    void unitConverterClick() {
        startActivity(new Intent(getActivity(), UnitConversionActivity.class));
    }

    void sineCalculatorClick() {
        startActivity(new Intent(getActivity(), SineCalculatorActivity.class));
    }

    void shockCalculatorClick() {
        startActivity(new Intent(getActivity(), ShockCalculatorActivity.class));
    }
}
