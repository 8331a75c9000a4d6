/*
 * Lets the user pick units for acceleration, force, mass, velocity and displacement, writing each
 * choice into ValueHolder as soon as a spinner changes. onCreateView finds the five spinners and
 * fills each from its Converter array with the stored unit preselected. It then attaches one
 * shared listener that tells the spinners apart by the parent of the selected item view. The save
 * button only finishes the host activity, since choices are already stored;
 * SineCalculatorFragment's onResume compares stored units with those it last showed.
 */
package com.alrivo.ui.calculator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.alrivo.R;
import com.alrivo.advanced.Converter;

public class UnitsFragment extends Fragment {
    Spinner spinAcceleration;
    Spinner spinForce;
    Spinner spinMass;
    Spinner spinVelocity;
    Spinner spinDisplacement;
    Button btnSave;
    ValueHolder values;

    public static final String ACTION_ACCELERATION_UNITS_CHANGED = "ALRIVO_ACCELERATION_UNITS_CHANGED";
    public static final String ACTION_FORCE_UNITS_CHANGED = "ALRIVO_FORCE_UNITS_CHANGED";
    public static final String ACTION_MASS_UNITS_CHANGED = "ALRIVO_MASS_UNITS_CHANGED";
    public static final String ACTION_VELOCITY_UNITS_CHANGED = "ALRIVO_VELOCITY_UNITS_CHANGED";
    public static final String ACTION_DISPLACEMENT_UNITS_CHANGED = "ALRIVO_DISPLACEMENT_UNITS_CHANGED";


    //region Fragment Lifecycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_units, container, false);

        // Loaded before setupSpinner so each spinner can be preselected with the stored unit.
        values = ValueHolder.getCurrentValues(getActivity());

        spinAcceleration = root.findViewById(R.id.spinner_acceleration_units);
        spinForce = root.findViewById(R.id.spinner_force_units);
        spinMass = root.findViewById(R.id.spinner_mass_units);
        spinVelocity = root.findViewById(R.id.spinner_velocity_units);
        spinDisplacement = root.findViewById(R.id.spinner_displacement_units);

        btnSave = root.findViewById(R.id.btn_save);

        setupSpinner(spinAcceleration, Converter.AccelerationUnits, values.getAccelerationUnits());
        setupSpinner(spinForce, Converter.ForceUnits, values.getForceUnits());
        setupSpinner(spinMass, Converter.MassUnits, values.getMassUnits());
        setupSpinner(spinVelocity, Converter.VelocityUnits, values.getVelocityUnits());
        setupSpinner(spinDisplacement, Converter.DisplacementUnits, values.getDisplacementUnits());

        registerEventHandlers();

        return root;
    }

    /**
     * The values parameter shadows the ValueHolder field, so here it is the unit array. If
     * selected is not in that array, no selection is made and the spinner keeps its default first
     * item.
     */
    private void setupSpinner(Spinner spinner, String[] values, String selected) {
        spinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, values));

        for (int i = 0; i < values.length; i++)
            if (values[i].equals(selected)) {
                spinner.setSelection(i);

                break;
            }
    }

    private void registerEventHandlers() {
        AdapterView.OnItemSelectedListener onSel = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // With no item view there is no parent to compare, so the event is ignored.
                if (view == null)
                    return;

                String usys = (String)parent.getSelectedItem();

                // The item view's parent is the Spinner that fired, compared by reference to pick
                // the matching setter; the initial preselection also arrives here and writes the
                // same unit back.
                ViewParent sp = view.getParent();

                if (sp == spinAcceleration)
                    values.setAccelerationUnits(usys);
                else if (sp == spinForce)
                    values.setForceUnits(usys);
                else if (sp == spinMass)
                    values.setMassUnits(usys);
                else if (sp == spinVelocity)
                    values.setVelocityUnits(usys);
                else if (sp == spinDisplacement)
                    values.setDisplacementUnits(usys);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };

        spinAcceleration.setOnItemSelectedListener(onSel);
        spinForce.setOnItemSelectedListener(onSel);
        spinMass.setOnItemSelectedListener(onSel);
        spinVelocity.setOnItemSelectedListener(onSel);
        spinDisplacement.setOnItemSelectedListener(onSel);

        // Closes the host activity; nothing is saved here because each selection was already
        // written to values.
        btnSave.setOnClickListener(v -> getActivity().finish());
    }
    //endregion
}
