/*
 * Lets the user pick a shaker manufacturer and model, fills the sine, random and shock force boxes
 * from that model's limits, and lets the user save the current values as a custom limit. Limits
 * come from the default_limits raw CSV resource and from CustomLimitsDatabase, and both store
 * forces in "F-lbs" and armature mass in "lbs-mass". Force values are converted to and from the
 * user's chosen force unit for display. Selection changes, text edits and unit changes feed into
 * update() or convertUnits(), which write into the shared ValueHolder and broadcast
 * CalculatorFragment.ACTION_UPDATE_TOTALS so the totals are recalculated.
 */
package com.alrivo.ui.calculator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alrivo.R;
import com.alrivo.advanced.Converter;
import com.alrivo.advanced.StandardLimit;
import com.alrivo.conversion.ForceDefinition;
import com.alrivo.conversion.MassDefinition;
import com.alrivo.databinding.FragmentLimitsBinding;
import com.alrivo.helpers.ArrayHelper;
import com.alrivo.helpers.FormatHelper;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LimitsFragment extends Fragment {

    /**
     * Valid only between onCreateView and onDestroyView, where it is set back to null.
     */
    private FragmentLimitsBinding binding;
    // Conversion tool
    ForceDefinition fdef = new ForceDefinition();
    MassDefinition mdef = new MassDefinition();
    // Input values for calculations
    ValueHolder values = ValueHolder.getCurrentValues(null);
    // List of limits
    private List<StandardLimit> limits;
    /**
     * These lists are the same objects the adapters display, so they are mutated in place and each
     * change must be followed by notifyDataSetChanged.
     */
    private List<String> manufacturerList;
    private List<String> modelList;
    /**
     * Force unit the text boxes currently show; onResume compares it with the unit stored in
     * ValueHolder to detect a change made while this view was hidden.
     */
    String currentUnits;
    private ArrayAdapter<String> manufacturerAdapter;
    private ArrayAdapter<String> modelAdapter;
    CustomLimitsDatabase customDatabase;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLimitsBinding.inflate(inflater, container, false);
        View result = binding.getRoot();

        // The field initializer passes a null activity, so the holder is fetched again here once
        // an activity exists.
        values = ValueHolder.getCurrentValues(getActivity());
        customDatabase = new CustomLimitsDatabase(getActivity());

        // Lists and adapters backing the limit spinners
        limits = new ArrayList<StandardLimit>();
        manufacturerList = new ArrayList<String>();
        modelList = new ArrayList<String>();
        manufacturerAdapter = new ArrayAdapter<String>(getContext(),android.R.layout.simple_spinner_dropdown_item, manufacturerList);
        modelAdapter = new ArrayAdapter<String>(getContext(),android.R.layout.simple_spinner_dropdown_item, modelList);
        binding.spinnerManufacturer.setAdapter(manufacturerAdapter);
        binding.spinnerModel.setAdapter(modelAdapter);
        binding.spinnerUnitSine.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, Converter.ForceUnits));
        binding.spinnerUnitRandom.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, Converter.ForceUnits));
        binding.spinnerUnitShock.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, Converter.ForceUnits));

        // Listeners are attached before the unit and manufacturer selections and the text below
        // are set, so those initial changes also pass through update() and convertUnits().
        attachEventHandlers();

        setUnitSelections();
        loadManufacturers();

        // Load values from settings system
        FormatHelper.setText(binding.txtSine, values.getForceSine());
        FormatHelper.setText(binding.txtRandom, values.getForceRandom());
        FormatHelper.setText(binding.txtShock, values.getForceShock());

        return result;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * All three unit spinners show the same stored unit, and currentUnits is synced here, so this
     * must run after any conversion that reads the old currentUnits.
     */
    private void setUnitSelections(){
        // Set the default to what was last selected
        currentUnits = values.getForceUnits();
        binding.spinnerUnitSine.setSelection(ArrayHelper.indexOf(Converter.ForceUnits, values.getForceUnits()));
        binding.spinnerUnitRandom.setSelection(ArrayHelper.indexOf(Converter.ForceUnits, values.getForceUnits()));
        binding.spinnerUnitShock.setSelection(ArrayHelper.indexOf(Converter.ForceUnits, values.getForceUnits()));
    }

    /**
     * Reads the CSV one line at a time and skips the header. Only rows that split into exactly 12
     * comma fields are kept, and the whole line goes to StandardLimit. String.split drops trailing
     * empty fields, so a row whose last columns are empty yields fewer than 12 parts and is
     * skipped. A read error ends the loop, and the rows read so far are kept.
     */
    private void loadLimitOptions(){

        try {
            DataInputStream input = new DataInputStream(getActivity().getResources().openRawResource(R.raw.default_limits));
            // Cleared first so that a reload does not append duplicates.
            limits.clear();
            boolean go = true;
            int line = 0;
            while (go)
            {
                try
                {
                    String str = input.readLine();
                    if(str == null)
                    {
                        go = false;
                        continue;
                    }
                    String [] tabs = str.split(",");
                    line++;
                    // line counts only non-null lines, so the first line read is treated as the
                    // header.
                    if(line <= 1) continue; //Skip first line, it is just headers
                    if(tabs.length == 12)
                    {
                        StandardLimit lim = new StandardLimit(str);
                        limits.add(lim);
                    }
                }
                catch (IOException e)
                {
                    go = false;
                }
            } // End while
            input.close();
        } catch (IOException e) {
        }
    }


    /**
     * The forces and armature mass are converted to the storage units ("F-lbs", "lbs-mass") when
     * Save is pressed, not when the dialog is confirmed, so later edits do not change what gets
     * stored. An empty or unparsable box is stored as 0.
     */
    public void save(){

        double sineForce = fdef.convert(values.getForceUnits(), "F-lbs", FormatHelper.parseDouble(binding.txtSine, 0));
        double randomForce = fdef.convert(values.getForceUnits(), "F-lbs", FormatHelper.parseDouble(binding.txtRandom, 0));
        double shockForce = fdef.convert(values.getForceUnits(), "F-lbs", FormatHelper.parseDouble(binding.txtShock, 0));
        double armatureMass = mdef.convert(values.getMassUnits(), "lbs-mass", values.getArmatureMass());

        ScrollView sw = new ScrollView(getActivity());
        LinearLayout ll = new LinearLayout(getActivity());
        sw.addView(ll);

        final EditText txtManufacturer = new EditText(getActivity());
        txtManufacturer.setHint("Manufacturer");
        // Prefilled from the current spinner selections, so both spinners need a selected item
        // here.
        txtManufacturer.setText(binding.spinnerManufacturer.getSelectedItem().toString());
        txtManufacturer.setInputType(InputType.TYPE_CLASS_TEXT);

        final EditText txtModel = new EditText(getActivity());
        txtModel.setHint("Model");
        txtModel.setText(binding.spinnerModel.getSelectedItem().toString());
        txtModel.setInputType(InputType.TYPE_CLASS_TEXT);

        ll.setOrientation(LinearLayout.VERTICAL);
        ll.addView(txtManufacturer);
        ll.addView(txtModel);

        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.dialog_save_custom_limit))
                .setMessage(getString(R.string.dialog_save_custom_limit_info))
                .setView(sw)
                .setPositiveButton(R.string.btn_save, (DialogInterface dialog, int whichButton) -> {
                    StandardLimit custom = new StandardLimit();
                    custom.setManufacturer(txtManufacturer.getText().toString());
                    custom.setModel(txtModel.getText().toString());
                    custom.setSineForce(Double.toString(sineForce));
                    custom.setRandomForce(Double.toString(randomForce));
                    custom.setShockForce(Double.toString(shockForce));
                    custom.setArmatureMass(armatureMass);

                    // The record is stored first, even when the model name is already listed. The
                    // spinner updates below only adjust what is shown.
                    customDatabase.add(custom);

                    // Saved, now (optionally) update the spinner lists
                    if(binding.spinnerManufacturer.getSelectedItem().equals(custom.getManufacturer())){
                        if(!modelList.contains(custom.getModel())) {
                            modelList.add(custom.getModel());
                            modelAdapter.notifyDataSetChanged();

                            // Also select it since its a new addition
                            values.setShakerModel(custom.getModel());
                            updateModelsSpinner(custom.getModel());
                        }
                    }
                    else{
                        if(!manufacturerList.contains(custom.getManufacturer())) {
                            manufacturerList.add(custom.getManufacturer());
                            manufacturerAdapter.notifyDataSetChanged();
                        }

                        // Also select it since its a new addition
                        values.setShakerManufacturer(custom.getManufacturer());
                        updateManufacturerSpinner(custom.getManufacturer());

                        // The model is stored before loadModels runs, because loadModels selects
                        // whatever values.getShakerModel() returns after it rebuilds the model
                        // list.
                        values.setShakerModel(custom.getModel());
                        loadModels(custom.getManufacturer());
                    }

                })
                .setNegativeButton(android.R.string.cancel, (DialogInterface dialog, int whichButton) -> {
                })
                .show();


    }

    @Override public void onResume() {
        super.onResume();
        // Converts only when ValueHolder's force unit differs from the unit the boxes show.
        if(!values.getForceUnits().equals(currentUnits)) convertUnits();
    }

    /**
     * Converts each box from currentUnits to the stored unit, then updates currentUnits through
     * setUnitSelections. Calling it again with no unit change converts a unit to itself.
     */
    private void convertUnits(){
        // Convert to and from in the text boxes
        String to = values.getForceUnits();
        FormatHelper.setText(binding.txtSine, fdef.convert(currentUnits, to,  FormatHelper.parseDouble(binding.txtSine, 0)));
        FormatHelper.setText(binding.txtRandom, fdef.convert(currentUnits, to,  FormatHelper.parseDouble(binding.txtRandom, 0)));
        FormatHelper.setText(binding.txtShock, fdef.convert(currentUnits, to,  FormatHelper.parseDouble(binding.txtShock, 0)));
        setUnitSelections();
    }

    /**
     * Default manufacturers are deduplicated only against the previous row, so the CSV is expected
     * to be grouped by manufacturer. Rows A,A,B,A would list A, B and A again. The map records
     * every name seen, and custom manufacturers are added only if unseen and not named "Custom".
     */
    private void loadManufacturers(){

        // Load values into array from the raw resource
        loadLimitOptions();

        HashMap<String, Boolean> list = new HashMap<String, Boolean>();
        String sel = values.getShakerManufacturer();
        String last = "";
        for (int i = 0; i < limits.size(); i++) {
            if(!limits.get(i).getManufacturer().equals(last)){
                last = limits.get(i).getManufacturer();
                manufacturerList.add(last);

                list.put(last, true);
            }
        }

        List<StandardLimit> customLimits = customDatabase.all();
        for (StandardLimit mod:customLimits) {
            // Custom manufacturers named "Custom" or already listed are not added again.
            if(!mod.getManufacturer().equals("Custom") && !list.containsKey(mod.getManufacturer())){
                manufacturerList.add(mod.getManufacturer());
                list.put(mod.getManufacturer(), true);
            }
        }

        updateManufacturerSpinner(sel);

        // Models are loaded for whatever ended up selected, which may differ from the saved
        // manufacturer when that name is no longer listed.
        last = (String)binding.spinnerManufacturer.getSelectedItem();
        loadModels(last);
    }

    /**
     * Sorts case-insensitively before looking up the position, so the index matches the order the
     * adapter will show. indexOf gives -1 when the name is absent.
     */
    private void updateManufacturerSpinner(String selection){
        Collections.sort(manufacturerList, String.CASE_INSENSITIVE_ORDER);

        // Select the saved option if possible
        int idx = manufacturerList.indexOf(selection);
        binding.spinnerManufacturer.setSelection(idx);
        manufacturerAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the model list for manufacturer last from the defaults and then from the custom
     * database, with no deduplication. It returns the first match in load order, before sorting,
     * so that is not necessarily the first model shown. A null manufacturer leaves the list empty
     * and returns null.
     */
    private String loadModels(String last){
        modelList.clear();
        String selectedModel = null;
        String sel = values.getShakerModel();
        if(last == null) return selectedModel;
        for (int i = 0; i < limits.size(); i++) {
            if(last.equals(limits.get(i).getManufacturer())){
                modelList.add(limits.get(i).getModel());
                if(selectedModel == null){
                    selectedModel = limits.get(i).getModel();
                }
            }
        }

        // Also load any models found in the custom limits database
        List<StandardLimit> customLimits = customDatabase.all();
        for (StandardLimit mod:customLimits) {
            if(mod.getManufacturer().compareTo(last) == 0){
                modelList.add(mod.getModel());
                if(selectedModel == null){
                    selectedModel = mod.getModel();
                }
            }
        }

        // The saved model is selected, not the returned one.
        updateModelsSpinner(sel);

        return selectedModel;
    }

    private void updateModelsSpinner(String selection){
        // Case-sensitive sort, unlike the manufacturer list.
        Collections.sort(modelList);

        // Select the saved option if possible
        int idx = modelList.indexOf(selection);
        binding.spinnerModel.setSelection(idx);
        modelAdapter.notifyDataSetChanged();
    }

    private void attachEventHandlers() {
        // Listener for manufacturer spinner drop-down selection changes
        binding.spinnerManufacturer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The forces loaded come from the first model loadModels found for the newly
                // selected manufacturer.
                String firstModel = loadModels((String)binding.spinnerManufacturer.getSelectedItem());
                LoadValues((String)binding.spinnerManufacturer.getSelectedItem(), firstModel);
                update();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Listener for model spinner drop-down selection changes
        binding.spinnerModel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Loads the limits of the current manufacturer and model pair, then writes them
                // back through update().
                LoadValues();
                update();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                update();
            }
        });

        // Listener for when text is changed in the force boxes
        TextWatcher text = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            // Every edit writes the boxes to ValueHolder and triggers a broadcast.
            public void afterTextChanged(Editable s) {
                update();
            }
        };
        binding.txtSine.addTextChangedListener(text);
        binding.txtRandom.addTextChangedListener(text);
        binding.txtShock.addTextChangedListener(text);

        // Listener for unit selection changes
        AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes Converter.ForceUnits because each unit spinner's adapter is
                // built over that array.
                String sel = Converter.ForceUnits[position];
                values.setForceUnits(sel);
                // convertUnits reads the old unit from currentUnits and then syncs the other two
                // unit spinners to the new one.
                convertUnits();

                // Signal fragment with values
                Intent intent = new Intent(CalculatorFragment.ACTION_UPDATE_TOTALS);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
        binding.spinnerUnitSine.setOnItemSelectedListener(listener);
        binding.spinnerUnitRandom.setOnItemSelectedListener(listener);
        binding.spinnerUnitShock.setOnItemSelectedListener(listener);
    }

    /**
     * Each box is parsed with -1 as the default, so empty, unparsable or negative text leaves the
     * stored force unchanged. The spinner selections are written as they are, including null.
     */
    private void update(){

        // Write values to value holder class
        double tmp = FormatHelper.parseDouble(binding.txtSine, -1);
        if (tmp >=0) {
            values.setForceSine(tmp);
        }
        tmp = FormatHelper.parseDouble(binding.txtRandom, -1);
        if (tmp >=0) {
            values.setForceRandom(tmp);
        }
        tmp = FormatHelper.parseDouble(binding.txtShock, -1);
        if (tmp >=0) {
            values.setForceShock(tmp);
        }

        // Write selected values to class
        String man = (String)binding.spinnerManufacturer.getSelectedItem();
        values.setShakerManufacturer(man);
        String mod = (String)binding.spinnerModel.getSelectedItem();
        values.setShakerModel(mod);

        // Signal fragment with values
        Intent intent = new Intent(CalculatorFragment.ACTION_UPDATE_TOTALS);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * Convenience overload that uses the current spinner selections.
     */
    private void LoadValues(){
        LoadValues((String)binding.spinnerManufacturer.getSelectedItem(), (String)binding.spinnerModel.getSelectedItem());
    }

    /**
     * Default limits are searched first and the first match wins. The custom database is consulted
     * only when no default matches, so a custom entry named like a default row is never loaded
     * here. With no match, the boxes keep their text.
     */
    private void LoadValues(String selected, String model){
        // Select limit based on selected item in dropdown selector
        for (StandardLimit lim:limits) {
            if(lim.getManufacturer().equals(selected) && lim.getModel().equals(model)){
                loadLimit(lim);
                return;
            }
        }

        // Load from custom limits database
        List<StandardLimit> customLimits = customDatabase.all();
        for (StandardLimit lim:customLimits) {
            if(lim.getManufacturer().equals(selected) && lim.getModel().equals(model)){
                loadLimit(lim);
                break;
            }
        }
    }

    /**
     * Stored forces are parsed with 0 as the default and converted from "F-lbs" to the display
     * unit. Setting the text fires update() for each box.
     */
    private void loadLimit(StandardLimit lim){
        double sineForce = FormatHelper.parseDouble(lim.getSineForce(), 0);
        double randomForce = FormatHelper.parseDouble(lim.getRandomForce(), 0);
        double shockForce = FormatHelper.parseDouble(lim.getShockForce(), 0);

        FormatHelper.setText(binding.txtSine, fdef.convert("F-lbs", values.getForceUnits(), sineForce));
        FormatHelper.setText(binding.txtRandom, fdef.convert("F-lbs", values.getForceUnits(), randomForce));
        FormatHelper.setText(binding.txtShock, fdef.convert("F-lbs", values.getForceUnits(), shockForce));

        // A negative armature mass leaves the holder's mass unchanged. Otherwise the mass is
        // converted from "lbs-mass" to the user's mass unit.
        if(lim.getArmatureMass() >= 0){
            double val = lim.getArmatureMass();
            values.setArmatureMass(mdef.convert("lbs-mass", values.getMassUnits(), val));
        }
    }
}
