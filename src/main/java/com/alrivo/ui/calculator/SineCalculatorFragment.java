/*
 * Keeps four sine-motion quantities (acceleration, frequency, velocity and displacement) in base
 * units and fills in the two the user did not enter. Each text field marks itself edited through a
 * TextWatcher and commits on Enter or focus loss through its changedX method. That method parses
 * the text, converts it to base units, records the field in lastTwoInputs and calls calcFinder.
 * calcFinder picks equations by which pair was entered; each eqN stores its result in base units
 * and returns text in the user's unit. Spinner changes and onResume run convertUnits, which
 * redraws fields whose stored unit choice differs from the one last shown.
 */
package com.alrivo.ui.calculator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.alrivo.advanced.Converter;
import com.alrivo.advanced.UnitConvertException;
import com.alrivo.databinding.FragmentSineCalculatorBinding;
import com.alrivo.helpers.ArrayHelper;

import java.text.NumberFormat;
import java.text.ParseException;

import static java.lang.Math.PI;
import static java.lang.Math.pow;
import static java.lang.Math.sqrt;

/**
 * Sine-motion calculator over acceleration, frequency, velocity and displacement. Once two
 * distinct fields are entered, the other two are computed. Values are held in the units of
 * Converter.ACCELERATION_MPS_SQUARED, VELOCITY_MPS and DISPLACEMENT_M, and frequency in Hz.
 * The text fields show the user's chosen units.
 */
public class SineCalculatorFragment extends Fragment {
    private FragmentSineCalculatorBinding binding;
    /**
     * Each changedX method writes -1 here before parsing, so a failed parse leaves -1 and
     * calcFinder is not run for that field.
     */
    double accel, freq, vel, disp;
    /**
     * Source of the unit choices; the spinner listener writes to it and convertUnits compares it
     * with the curr fields below.
     */
    ValueHolder values;
    /**
     * Units last applied to the text fields, refreshed by setUnits; convertUnits treats any
     * mismatch with values as a unit change to redraw.
     */
    String currAccelUnits, currVelUnits, currDispUnits;

    /**
     * Set by each TextWatcher on any text change, including text written by calcFinder or
     * convertUnits; the focus listener commits the field only when its flag is set at focus loss.
     */
    boolean accelChanged, freqChanged, velChanged, dispChanged;
    Drawable originalEditTextBackground;

    /**
     * Field indices stored in lastTwoInputs; being final with constant initializers lets
     * formatInputBoxes use them as case labels, and calcFinder's pair arrays rely on the same
     * numbers 0 to 3.
     */
    final int indAccel = 0, indFreq = 1, indVel = 2, indDisp = 3;
    /**
     * The two most recently entered field indices, newest in slot 1, with -1 for an empty slot;
     * once both slots hold indices, those two fields are inputs and the other two are computed.
     */
    int[] lastTwoInputs = {-1, -1};
    /**
     * Default-locale format used to parse typed text; parse reads a leading number and stops at
     * the first character it can't use, so "12abc" gives 12, while text with no leading number
     * throws ParseException.
     */
    private NumberFormat NUM_FORMAT = NumberFormat.getInstance();
    private static final double TAU = 2 * PI;

    //region Fragment Lifecycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSineCalculatorBinding.inflate(inflater, container, false);
        ScrollView root = binding.getRoot();

        // Must be set before setUnits and the spinner listener run, since both read unit choices
        // from it.
        values = ValueHolder.getCurrentValues(getActivity());

        // Load the unit types into the spinners
        binding.accelUnitSpinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, Converter.AccelerationUnits));
        // Frequency offers only Hz, so this spinner gets no listener and freq is never
        // unit-converted.
        binding.freqUnitSpinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, new String[]{"Hz"}));
        binding.velUnitSpinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, Converter.VelocityUnits));
        binding.dispUnitSpinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, Converter.DisplacementUnits));

        // On a selection, save the value
        AdapterView.OnItemSelectedListener selListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // All three selections are written back whichever spinner fired, so values mirrors
                // the spinners before convertUnits compares them with the units last shown.
                values.setAccelerationUnits((String)binding.accelUnitSpinner.getSelectedItem());
                values.setVelocityUnits((String)binding.velUnitSpinner.getSelectedItem());
                values.setDisplacementUnits((String)binding.dispUnitSpinner.getSelectedItem());

                convertUnits();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        };

        binding.accelUnitSpinner.setOnItemSelectedListener(selListener);
        binding.velUnitSpinner.setOnItemSelectedListener(selListener);
        binding.dispUnitSpinner.setOnItemSelectedListener(selListener);

        // Save this to quickly toggle between the formats
        originalEditTextBackground = binding.accelInput.getBackground();

        setupEvents();
        setUnits();

        restoreInstanceState(savedInstanceState);

        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves base-unit values rather than field text, so the restored display text is
        // re-derived in whatever units are current.
        outState.putDouble("accel", accel);
        outState.putDouble("freq", freq);
        outState.putDouble("vel", vel);
        outState.putDouble("disp", disp);
        outState.putIntArray("lastTwo", lastTwoInputs);
    }

    /**
     * The lastTwo key marks that onSaveInstanceState ran; a null bundle on first creation leaves
     * every field at its default.
     */
    private void restoreInstanceState(Bundle state) {
        if (state != null && state.getIntArray("lastTwo") != null) {
            accel = state.getDouble("accel");
            freq = state.getDouble("freq");
            vel = state.getDouble("vel");
            disp = state.getDouble("disp");
            lastTwoInputs = state.getIntArray("lastTwo");

            // Recomputes the derived fields from the restored base-unit values, then re-highlights
            // them once both inputs exist.
            calcFinder();
            // Slot 0 is filled only after slot 1 has been, so a non-negative slot 0 means both
            // inputs are set.
            if (lastTwoInputs[0] > -1)
                formatInputBoxes();
        }
    }

    private void setUnits() {
        // Save the user's chosen unit type - used to compare when changing
        // from one activity to another
        currAccelUnits = values.getAccelerationUnits();
        currVelUnits = values.getVelocityUnits();
        currDispUnits = values.getDisplacementUnits();

        // Select the user's chosen unit type
        binding.accelUnitSpinner.setSelection(ArrayHelper.indexOf(Converter.AccelerationUnits, currAccelUnits));
        binding.velUnitSpinner.setSelection(ArrayHelper.indexOf(Converter.VelocityUnits, currVelUnits));
        binding.dispUnitSpinner.setSelection(ArrayHelper.indexOf(Converter.DisplacementUnits, currDispUnits));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Check for user changing unit types within another activity
        convertUnits();
    }

    /**
     * Compares each stored unit with the one last shown and, where they differ, rewrites that
     * field from its base-unit value. setUnits then records the new units, so a second call
     * rewrites nothing.
     */
    private void convertUnits() {
        if (!values.getAccelerationUnits().equals(currAccelUnits)) {
            int to = Converter.lookupConstant(Converter.MODE_ACCELERATION, values.getAccelerationUnits());

            // On UnitConvertException the field text is left as it was.
            try { binding.accelInput.setText(formatNumber(Converter.convert(Converter.ACCELERATION_MPS_SQUARED, to, accel))); } catch (UnitConvertException ex) { }
        }

        if (!values.getVelocityUnits().equals(currVelUnits)) {
            int to = Converter.lookupConstant(Converter.MODE_VELOCITY, values.getVelocityUnits());

            try { binding.velInput.setText(formatNumber(Converter.convert(Converter.VELOCITY_MPS, to, vel))); } catch (UnitConvertException ex) { }
        }

        if (!values.getDisplacementUnits().equals(currDispUnits)) {
            int to = Converter.lookupConstant(Converter.MODE_DISPLACEMENT, values.getDisplacementUnits());

            try { binding.dispInput.setText(formatNumber(Converter.convert(Converter.DISPLACEMENT_M, to, disp))); } catch (UnitConvertException ex) { }
        }

        // Re-selects the units in the spinners; if that fires the spinner listener again, the
        // units already match and no field is rewritten.
        setUnits();
    }

    /**
     * Wires the same three listeners on each of the four fields: a TextWatcher marks the field
     * edited, Enter commits it at once, and losing focus commits it only if it was edited.
     */
    private void setupEvents() {
        binding.accelInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any change counts, including setText from calcFinder; gaining focus clears the
                // flag again before the user types.
                accelChanged = true;
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.accelInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the key-up half of Enter triggers, so one press commits once; returning
                // false leaves the event to normal handling.
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    changedAcceleration();
                }

                return false;
            }
        });

        binding.accelInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The flag stays set after Enter, so a later focus loss runs changedAcceleration
                // again; the tracker ignores the repeated index, so only the computed fields are
                // refreshed.
                if (!hasFocus && accelChanged) {
                    changedAcceleration();
                }

                // Reset on both gaining and losing focus, which discards flags set by programmatic
                // writes while the field was unfocused.
                accelChanged = false;
            }
        });

        binding.freqInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                freqChanged = true;
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        binding.freqInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    changedFrequency();
                }

                return false;
            }
        });

        binding.freqInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus && freqChanged) {
                    changedFrequency();
                }

                freqChanged = false;
            }
        });

        binding.velInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                velChanged = true;
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        binding.velInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    changedVelocity();
                }

                return false;
            }
        });

        binding.velInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus && velChanged) {
                    changedVelocity();
                }

                velChanged = false;
            }
        });

        binding.dispInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                dispChanged = true;
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        binding.dispInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    changedDisplacement();
                }

                return false;
            }
        });

        binding.dispInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus && dispChanged) {
                    changedDisplacement();
                }

                dispChanged = false;
            }
        });
    }

    public void clearFields() {
        // The setText calls come first because they trip the TextWatchers; the flags are cleared
        // afterwards so the blanked fields don't count as edits.
        binding.accelInput.setText("");
        binding.freqInput.setText("");
        binding.velInput.setText("");
        binding.dispInput.setText("");

        // Reset state
        dispChanged = false;
        velChanged = false;
        freqChanged = false;
        accelChanged = false;

        disp = 0;
        vel = 0;
        freq = 0;
        accel = 0;

        lastTwoInputs = new int[]{-1, -1};

        // Undoes the green highlight that formatInputBoxes applies to computed fields.
        binding.accelInput.setBackgroundDrawable(originalEditTextBackground);
        binding.freqInput.setBackgroundDrawable(originalEditTextBackground);
        binding.velInput.setBackgroundDrawable(originalEditTextBackground);
        binding.dispInput.setBackgroundDrawable(originalEditTextBackground);

        hideKeyboard();
    }

    /**
     * Uses the acceleration field's window token; the four fields share one layout, so this closes
     * the keyboard whichever field has focus. It does nothing when the fragment has no context.
     */
    private void hideKeyboard() {
        Context ctx = getContext();

        if (ctx != null) {
            InputMethodManager imm = (InputMethodManager) ctx.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            if (imm != null)
                imm.hideSoftInputFromWindow(binding.accelInput.getWindowToken(), 0);
        }
    }

    /**
     * accel is set to -1 before parsing so that a parse failure leaves a value the check below
     * rejects; a parsed value is converted from the selected unit to m/s² before that check.
     */
    private void changedAcceleration() {
        accel = -1;

        try {
            accel = NUM_FORMAT.parse(binding.accelInput.getText().toString()).doubleValue();

            // See if the user has selected other units
            int from = Converter.lookupConstant(Converter.MODE_ACCELERATION, values.getAccelerationUnits());

            accel = Converter.convert(from, Converter.ACCELERATION_MPS_SQUARED, accel);
        } catch (ParseException | UnitConvertException ignored) { }

        // Only values above -1 count as entered; for example, empty text throws ParseException,
        // accel stays -1 and neither the tracker nor calcFinder runs.
        if (accel > -1) {
            lastTwoInputsTracker(indAccel);
            calcFinder();
        }
    }

    /**
     * Frequency has no unit conversion; the parsed number is used directly as Hz.
     */
    private void changedFrequency() {
        freq = -1;

        try { freq = NUM_FORMAT.parse(binding.freqInput.getText().toString()).doubleValue(); }
        catch (ParseException ignored) { }

        if (freq > -1) {
            lastTwoInputsTracker(indFreq);
            calcFinder();
        }
    }

    private void changedVelocity() {
        vel = -1;

        try {
            vel = NUM_FORMAT.parse(binding.velInput.getText().toString()).doubleValue();

            // See if the user has selected other units
            int from = Converter.lookupConstant(Converter.MODE_VELOCITY, values.getVelocityUnits());

            vel = Converter.convert(from, Converter.VELOCITY_MPS, vel);
        } catch (ParseException | UnitConvertException ignored) { }

        if (vel > -1) {
            lastTwoInputsTracker(indVel);
            calcFinder();
        }
    }

    private void changedDisplacement() {
        disp = -1;

        try {
            disp = NUM_FORMAT.parse(binding.dispInput.getText().toString()).doubleValue();

            // See if the user has selected other units
            int from = Converter.lookupConstant(Converter.MODE_DISPLACEMENT, values.getDisplacementUnits());

            disp = Converter.convert(from, Converter.DISPLACEMENT_M, disp);
        } catch (ParseException | UnitConvertException ignored) { }

        if (disp > -1) {
            lastTwoInputsTracker(indDisp);
            calcFinder();
        }
    }

    /**
     * Dispatches on which two fields lastTwoInputs holds, matching pairs by membership, so [2, 0]
     * matches {0, 2}. While a slot is still -1, it clears every field except the entered one; for
     * example, [-1, 0] blanks frequency, velocity and displacement.
     */
    private void calcFinder() {
        hideKeyboard();

        if (arrayContains(lastTwoInputs, -1)) {

            if (!arrayContains(lastTwoInputs, indAccel))
                binding.accelInput.setText("");

            if (!arrayContains(lastTwoInputs, indFreq))
                binding.freqInput.setText("");

            if (!arrayContains(lastTwoInputs, indVel))
                binding.velInput.setText("");

            if (!arrayContains(lastTwoInputs, indDisp))
                binding.dispInput.setText("");

        } else if (arrayContains(lastTwoInputs, new int[]{0, 1})) {
            // Order matters here: eq1 stores vel, and eq2 then reads that new vel; for example, a
            // = 9.81 m/s² and f = 10 Hz give v ≈ 0.1561 m/s and d ≈ 0.00497 m.
            binding.velInput.setText(eq1());
            binding.dispInput.setText(eq2());

        } else if (arrayContains(lastTwoInputs, new int[]{0, 2})) {
            // eq7 and eq4 both read only accel and vel, so neither depends on the other's result.
            binding.freqInput.setText(eq7());
            binding.dispInput.setText(eq4());

        } else if (arrayContains(lastTwoInputs, new int[]{0, 3})) {
            // eq3 must run first because eq7 divides by the vel it stores; for example, a ≈ 9.8696
            // m/s² and d = 0.005 m give v ≈ 0.15708 m/s and f ≈ 10 Hz.
            binding.velInput.setText(eq3());
            binding.freqInput.setText(eq7());

        } else if (arrayContains(lastTwoInputs, new int[]{1, 2})) {
            // eq2 stores disp from vel and freq before eq5 divides by it.
            binding.dispInput.setText(eq2());
            binding.accelInput.setText(eq5());

        } else if (arrayContains(lastTwoInputs, new int[]{1, 3})) {
            // eq6 stores vel before eq5 squares it; for example, d = 0.005 m and f = 10 Hz give v
            // ≈ 0.15708 m/s and a = 2 × 0.024674 / 0.005 ≈ 9.8696 m/s².
            binding.velInput.setText(eq6());
            binding.accelInput.setText(eq5());

        } else if (arrayContains(lastTwoInputs, new int[]{2, 3})) {
            // eq8 and eq5 both read only vel and disp, so their order is free.
            binding.freqInput.setText(eq8());
            binding.accelInput.setText(eq5());
        }
    }

    private boolean arrayContains(int[] arr, int search) {

        for (int i = 0; i < arr.length; i++)
            if (arr[i] == search)
                return true;

        return false;
    }

    /**
     * True when every element of search occurs somewhere in arr, in any order; an empty search
     * returns true.
     */
    private boolean arrayContains(int[] arr, int[] search) {

        for (int i = 0; i < search.length; i++)
            if (!arrayContains(arr, search[i]))
                return false;

        return true;
    }

    /**
     * Moves the newest index into slot 1 and the previous one into slot 0, dropping the oldest.
     * For example, [-1, -1] after accel gives [-1, 0], then freq gives [0, 1], then vel gives [1,
     * 2]. An index already present changes nothing, so re-entering frequency keeps [1, 2].
     */
    private void lastTwoInputsTracker(int indLast) {

        // Add the latest item to the lastTwoInputs array, shuffling the old item back
        if (!arrayContains(lastTwoInputs, indLast)) {
            lastTwoInputs[0] = lastTwoInputs[1];
            lastTwoInputs[1] = indLast;
        }

        // Only format the boxes once both slots are filled
        if (lastTwoInputs[0] < 0 || lastTwoInputs[1] < 0)
            return;

        formatInputBoxes();
    }

    /**
     * Turns all four fields green, then gives the two entered fields their original background
     * back, leaving only the computed pair green; a -1 in a slot matches no case.
     */
    private void formatInputBoxes() {
        // Highlight the computed fields by changing background color
        if (lastTwoInputs[1] > -1) {
            // Set all backgrounds green
            binding.accelInput.setBackgroundColor(Color.GREEN);
            binding.freqInput.setBackgroundColor(Color.GREEN);
            binding.velInput.setBackgroundColor(Color.GREEN);
            binding.dispInput.setBackgroundColor(Color.GREEN);

            // Restore the original background of the first then second input
            switch (lastTwoInputs[0]) {
                case indAccel:
                    binding.accelInput.setBackgroundDrawable(originalEditTextBackground);
                    break;

                case indFreq:
                    binding.freqInput.setBackgroundDrawable(originalEditTextBackground);
                    break;

                case indVel:
                    binding.velInput.setBackgroundDrawable(originalEditTextBackground);
                    break;

                case indDisp:
                    binding.dispInput.setBackgroundDrawable(originalEditTextBackground);
                    break;
            }

            switch (lastTwoInputs[1]) {
                case indAccel:
                    binding.accelInput.setBackgroundDrawable(originalEditTextBackground);
                    break;

                case indFreq:
                    binding.freqInput.setBackgroundDrawable(originalEditTextBackground);
                    break;

                case indVel:
                    binding.velInput.setBackgroundDrawable(originalEditTextBackground);
                    break;

                case indDisp:
                    binding.dispInput.setBackgroundDrawable(originalEditTextBackground);
                    break;
            }
        }
    }

    /**
     * Uses a fresh default-locale format capped at six fraction digits with trailing zeros
     * dropped; for example, 1234.56789012 becomes "1,234.56789" in a US English locale. Infinity
     * or NaN from a zero divisor is rendered with the locale's symbols.
     */
    private String formatNumber(double num) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(6);

        return nf.format(num);
    }

    /**
     * Converts a base-unit value to the selected display unit; if lookup or conversion throws, the
     * text shows -1.
     */
    private String accelConvert(double fromUnits) {
        double num = -1;

        try {
            int to = Converter.lookupConstant(Converter.MODE_ACCELERATION, values.getAccelerationUnits());
            num = Converter.convert(Converter.ACCELERATION_MPS_SQUARED, to, fromUnits);
        } catch (NumberFormatException | UnitConvertException ignored) { }

        return formatNumber(num);
    }

    /**
     * If lookup or conversion throws, the unconverted m/s value is shown.
     */
    private String velConvert(double fromUnits) {
        double num = fromUnits;

        try {
            int to = Converter.lookupConstant(Converter.MODE_VELOCITY, values.getVelocityUnits());
            num = Converter.convert(Converter.VELOCITY_MPS, to, fromUnits);
        } catch (NumberFormatException | UnitConvertException ignored) { }

        return formatNumber(num);
    }

    /**
     * If lookup or conversion throws, the unconverted metre value is shown.
     */
    private String dispConvert(double fromUnits) {
        double num = fromUnits;

        try {
            int to = Converter.lookupConstant(Converter.MODE_DISPLACEMENT, values.getDisplacementUnits());
            num = Converter.convert(Converter.DISPLACEMENT_M, to, fromUnits);
        } catch (NumberFormatException | UnitConvertException ignored) { }

        return formatNumber(num);
    }

    /*
    All the mathematical equations used in this class and the symbols used are found below.

        1. Velocity (v) is equal to Acceleration (a) divided by frequency (f) times 2pi:
            v = a / (2pi * f)
        2. Displacement (d) is equal to velocity (v) divided by frequency (f) times pi:
            d = v / (pi * f)
        3. The velocity (v) is equal to acceleration (a) times displacement (d) divided by 2
        and then square rooted:
                         a * d
            v = SqrRt(  _______ )
                             2
        4. The displacement (d) is equal to velocity (v) squared times 2 divided by acceleration (a):
                2
            d = v  * 2
                 ________
                     a
        5. The acceleration (a) is equal to velocity (v) squared times 2 divided by displacement (d):
                2
            a = v  * 2
                 ________
                     d
        6. The velocity (v) is equal to frequency (f) times displacement (d) times pi (3.14159):
            v = pi * f * d
        7. The frequency (f) is equal to acceleration (a) divided by velocity (v) times 2pi
            f = a / (2pi * v)
        8. The frequency  (f) is equal to velocity (v) divided by displacement (d)
                    times pi:
            f = v / (pi * d)

    Other notes:
     In this class, TAU is shorthand for 2pi
    */

    //region The eight mathematical equations
    // This block has the math equations of all direct possible input-output pairs

    // Equation 1: Velocity (output) vs. acceleration (input)
    private String eq1() {
        // The result is stored in m/s before conversion, so a later equation in the same
        // calcFinder branch reads the base value; freq of 0 yields Infinity, or NaN when accel is
        // also 0.
        vel = accel / (freq * TAU);

        return velConvert(vel);
    }

    // Equation 2: Displacement (output) vs. velocity (input)
    private String eq2() {
        disp = vel / (freq * PI);

        return dispConvert(disp);
    }

    // Equation 3: Velocity (output) vs. displacement (input)
    private String eq3() {
        // A negative accel × disp product gives NaN from sqrt.
        vel =  sqrt((accel * disp) / 2);

        return velConvert(vel);
    }

    // Equation 4: Displacement (output) vs. acceleration (input)
    private String eq4() {
        disp = (pow(vel, 2) * 2) / accel;

        return dispConvert(disp);
    }

    // Equation 5: Acceleration (output) vs. velocity (input)
    private String eq5() {
        accel = (pow(vel, 2) * 2) / disp;

        return accelConvert(accel);
    }

    // Equation 6: Velocity (output) vs. frequency (input)
    private String eq6() {
        vel = disp * PI * freq;

        return velConvert(vel);
    }

    // Equation 7: Frequency (output) vs. acceleration (input)
    private String eq7() {
        // Returned without unit conversion because frequency is only ever in Hz.
        freq = accel / (vel * TAU);

        return formatNumber(freq);
    }

    // Equation 8: Frequency (output) vs. velocity (input)
    private String eq8() {
        // For example, v = 0.15708 m/s and d = 0.005 m give f = 0.15708 / 0.015708 = 10 Hz.
        freq = vel / (disp * PI);

        return formatNumber(freq);
    }
    //endregion
}
