/*
 * Shows a unit converter in which a category spinner, an input-unit spinner and a text field all
 * drive convert(), which builds one ConverterOutput per unit of the selected category. Results go
 * into the outputs list that UnitConverterRecyclerAdapter also holds, so that list is refilled in
 * place before the adapter is notified. Static fields written in onPause carry the category, unit
 * and text across fragment instances, while a saved Bundle restores only the two spinner
 * positions.
 */
package com.alrivo.ui.converter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrivo.R;
import com.alrivo.conversion.UnitCategoryDefinition;
import com.alrivo.helpers.ArrayHelper;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;

public class UnitConversionFragment extends Fragment {

    private static final String TAG = "UnitConverter";
    /**
     * Static, so these are shared by every instance in the process; onPause writes them and
     * onCreateView reads them when there is no saved state.
     */
    private static int sourceModeIndex;
    private static int sourceUnitIndex;
    private static String sourceValue = "1";
    private int categorySelectionCount = 0;
    private boolean started = false;
    Spinner spinner_unit_mode, spinner_input_units;
    EditText text_input;
    UnitConverterRecyclerAdapter mOutputAdapter;
    ArrayList<ConverterOutput> outputs;
    ArrayAdapter<String> inputUnitsAdapter;
    UnitCategoryDefinition mSelectedCategory;
    ArrayList<String> unitsList;
    private UnitCategoryDefinition[] definitions;
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    private Handler uiHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created on the thread running onCreateView, so the posted updates to outputs and the
        // adapter run on that thread.
        uiHandler = new Handler();
        if (backgroundThread == null) {
            // init thread
            backgroundThread = new HandlerThread(TAG);
            backgroundThread.start();
            backgroundHandler = new Handler(backgroundThread.getLooper());
        }

        View v = inflater.inflate(R.layout.fragment_unit_conversion, container, false);

        spinner_unit_mode = v.findViewById(R.id.spinner_unit_mode);
        spinner_input_units = v.findViewById(R.id.spinner_input_units);
        text_input = v.findViewById(R.id.text_input);

        definitions = UnitCategoryDefinition.getAllDefinitions();
        outputs = new ArrayList<>();

        // Category names are built in definitions order, so spinner position i matches
        // definitions[i], which getSelectedDefinition relies on.
        Integer[] categoryRIDs = ArrayHelper.map(Integer.class, definitions, UnitCategoryDefinition::getStringID);
        String[] categoryReadableNames = new String[categoryRIDs.length];

        for (int i = 0; i < categoryRIDs.length; i++) {
            categoryReadableNames[i] = getString(categoryRIDs[i]);
        }

        spinner_unit_mode.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, categoryReadableNames));

        unitsList = new ArrayList<>();
        mOutputAdapter = new UnitConverterRecyclerAdapter(outputs, UnitConversionFragment.this);
        RecyclerView recyclerView = v.findViewById(R.id.recycler);
        recyclerView.setAdapter(mOutputAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        int newInputUnitIndex;
        // Both branches fill unitsList before the unit adapter is built, so the unit index
        // selected below points into a populated list.
        if (savedInstanceState != null) {
            Log.i(TAG, "onCreateView: restoring state");
            int newUnitModeIndex = savedInstanceState.getInt("unit_mode");
            spinner_unit_mode.setSelection(newUnitModeIndex);
            mSelectedCategory = definitions[newUnitModeIndex];
            unitsList.addAll(Arrays.asList(mSelectedCategory.getUnits()));

            newInputUnitIndex = savedInstanceState.getInt("input_units");
        } else {
            spinner_unit_mode.setSelection(sourceModeIndex);
            mSelectedCategory = definitions[sourceModeIndex];
            unitsList.addAll(Arrays.asList(mSelectedCategory.getUnits()));

            newInputUnitIndex = sourceUnitIndex;
        }

        // The adapter wraps unitsList itself, so loadUnits must change that list rather than
        // replace it.
        inputUnitsAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, unitsList);
        spinner_input_units.setAdapter(inputUnitsAdapter);
        spinner_input_units.setSelection(newInputUnitIndex);

        // The text comes from sourceValue even on a Bundle restore, and it is set before
        // setupEvents adds the watcher, so this line starts no conversion.
        text_input.setText(sourceValue);

        setupEvents();

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("unit_mode", spinner_unit_mode.getSelectedItemPosition());
        outState.putInt("input_units", spinner_input_units.getSelectedItemPosition());
    }

    @Override
    public void onDestroy() {
        // Nulling the fields lets a later onCreateView on this instance start a fresh thread
        // through its null check.
        backgroundThread.quit();

        backgroundHandler = null;
        backgroundThread = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        sourceModeIndex = spinner_unit_mode.getSelectedItemPosition();
        sourceUnitIndex = spinner_input_units.getSelectedItemPosition();

        sourceValue = text_input.getText().toString();

        super.onPause();
    }

    private void setupEvents() {
        spinner_unit_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reference check against the loaded category: the selection set in onCreateView
                // points at the same definitions entry, so it neither reloads units nor resets the
                // restored unit index to 0; only a real change of category does.
                if (mSelectedCategory != getSelectedDefinition()) {
                    loadUnits(getSelectedDefinition());
                    convert();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_input_units.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                convert();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        text_input.setOnKeyListener((v, keyCode, event) -> {
            // Returning false leaves the key event to the EditText's normal handling after the
            // keyboard is hidden.
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                hideKeyboard();
            }

            return false;
        });

        text_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reconverts, so the results follow each keystroke.
                convert();
            }
        });

    }

    private void hideKeyboard() {
        // getActivity is null when the fragment is not attached, and then nothing happens.
        Context context = super.getActivity();
        if (context == null)
            return;

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm == null)
            return;

        imm.hideSoftInputFromWindow(text_input.getWindowToken(), 0);
    }

    private UnitCategoryDefinition getSelectedDefinition() {
        int index = spinner_unit_mode.getSelectedItemPosition();

        if (index < 0 || index >= definitions.length)
            return null;

        return definitions[index];
    }

    private void convert() {
        // Empty text counts as 0, so the list shows converted zeros rather than being cleared.
        double inputValue = 0;

        if (!TextUtils.isEmpty(text_input.getText().toString())) {
            try {
                // Parses with the default locale's number format, so the separators follow the
                // device locale; parsing stops at the first unusable character, so "12abc" gives
                // 12, while text with no leading number throws ParseException.
                inputValue = NumberFormat.getInstance().parse(text_input.getText().toString()).doubleValue();
            } catch (ParseException e) {
                // Unparseable text empties the results instead of leaving values that belong to
                // the previous input.
                Log.e(TAG, "convert: ", e);

                // clear the results of the previous input
                uiHandler.post(() -> {
                    outputs.clear();
                    mOutputAdapter.notifyDataSetChanged();
                });
                return;
            }
        }

        final UnitCategoryDefinition definition = getSelectedDefinition();

        final String inputUnit = (String) spinner_input_units.getSelectedItem();

        // One output per unit, in the category's order and including the input unit itself; a
        // category with four units yields four outputs.
        int size = definition.getUnits().length;
        final ConverterOutput[] convertedUnits = new ConverterOutput[size];

        int i = 0;
        for (String unit : definition.getUnits()) {
            double value = definition.convert(inputUnit, unit, inputValue);
            convertedUnits[i] = new ConverterOutput(value, definition.round(value), unit);

            i++;
        }

        Log.i(TAG, "convert: converted " + size + " results");

        // The swap is posted to uiHandler, so outputs changes in a later message on that looper
        // rather than inside the calling listener.
        uiHandler.post(() -> {
            outputs.clear();
            outputs.addAll(Arrays.asList(convertedUnits));
            mOutputAdapter.notifyDataSetChanged();
        });
    }

    private void loadUnits(UnitCategoryDefinition definition) {
        Log.i(TAG, "loadUnits: ");

        mSelectedCategory = definition;

        if (unitsList == null)
            unitsList = new ArrayList<>();
        else
            unitsList.clear();

        // Refills the list the unit adapter wraps, then selects the first unit, since the old
        // index may not exist in the new category's list.
        unitsList.addAll(Arrays.asList(definition.getUnits()));

        spinner_input_units.setSelection(0);
        inputUnitsAdapter.notifyDataSetChanged();
    }
}
