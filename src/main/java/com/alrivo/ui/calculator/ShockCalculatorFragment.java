/*
 * Relates four quantities of a shock pulse (peak acceleration, pulse duration, velocity change and
 * drop height) and fills in the missing ones from the two most recently entered fields. Each input
 * field reports an edit, on Enter or on focus loss, to its *Changed method, which parses the text,
 * converts it to base units (m/s², s, m/s, m), records the field in last2Acc and calls
 * performCalculation. That method chooses formulas from last2Acc, writes the results back in
 * display units and pushes the computed field indices onto calcFieldsStack, which formatCalcBoxes
 * paints green. The unit spinners and onResume run convertUnits, which rewrites fields whose
 * selected unit differs from the one remembered in the curr*Units fields. mContext must be set
 * before any calculation runs, because hideKeyboard reads it.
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

import androidx.fragment.app.Fragment;

import com.alrivo.R;
import com.alrivo.advanced.Converter;
import com.alrivo.advanced.UnitConvertException;
import com.alrivo.databinding.FragmentShockCalculatorBinding;
import com.alrivo.helpers.ArrayHelper;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Stack;

public class ShockCalculatorFragment extends Fragment {

    private FragmentShockCalculatorBinding binding;
    /**
     * Parses user input with the default locale's number format, so text written by formatNumber,
     * including grouping separators, parses back.
     */
    private NumberFormat NUM_FORMAT = NumberFormat.getInstance();
    /**
     * Stored in base units: m/s², seconds, m/s and metres. Any value of -1 marks a field as empty
     * or invalid. Only height starts at -1; the others start at 0, and the > 0 checks in
     * performCalculation treat 0 the same as empty.
     */
    double accel, time, vel, height;
    /**
     * Standard gravity in m/s², used by compVel2 and compHeight1.
     */
    Double gravity = 9.80665;
    final double impactConstPlastic = 2, impactConstElastic = 8;
    /**
     * Indexed by the impact spinner position, so its order must match impactSpinnerArray (plastic,
     * then elastic).
     */
    final double[] impactValues = {impactConstPlastic, impactConstElastic};
    final double kSquare = 1, kHalfSine = 2 / Math.PI, kSawtooth = 0.5, kHaverSine = 0.5, kTriangle = 0.5;
    /**
     * Indexed by the pulse spinner position, so its order must match pulseSpinnerArray. Each entry
     * is k in vel = k * accel * time; for example, a half-sine pulse gives (2/π) * accel * time.
     */
    final double[] kValues = {kSquare, kHalfSine, kSawtooth, kHaverSine, kTriangle};
    /**
     * Field indices stored in last2Acc and calcFieldsStack and used as case labels in
     * formatCalcBoxes. Case labels accept them because they are final ints initialized with
     * constants.
     */
    final int indAccel = 0, indTime = 1, indVel = 2, indHeight = 3;
    /**
     * Slot 1 holds the most recently entered field index and slot 0 the one before it. -1 means no
     * entry yet.
     */
    int last2Acc[];
    /**
     * Set by each field's TextWatcher and cleared on every focus change, so focus loss re-parses a
     * field only when its text changed while it had focus.
     */
    boolean accUpdated, timeUpdated, velUpdated, heightUpdated;
    /**
     * Indices of the fields that the last calculation filled in. Each branch of performCalculation
     * pushes at most two of them.
     */
    Stack<Integer> calcFieldsStack;
    /**
     * Read by hideKeyboard, which runs at the start of every performCalculation. It is set through
     * setContext or in restoreInstanceState.
     */
    Context mContext;

    /**
     * The units the fields currently show. convertUnits compares them with values to detect a unit
     * change.
     */
    String currAccUnits, currVelUnits, currDispUnits;
    ValueHolder values;

    Drawable txtbxBackground, editTextOriginal;

    public ShockCalculatorFragment() {

        // -1 marks height as not entered. last2Acc starts as {-1, -1}, so performCalculation
        // returns early until a field is entered.
        height = -1;

        last2Acc = new int[] {-1, -1};

    }

    /**
     * Captured before any highlighting so that formatCalcBoxes and clearFields can undo the green
     * background.
     */
    Drawable originalEditTextBackground;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = FragmentShockCalculatorBinding.inflate(inflater, container, false);

        View root = binding.getRoot();



         originalEditTextBackground = binding.accelInput.getBackground();

        // values holds the selected unit names that setUnits, convertUnits and the *Convert
        // helpers read.
        values = ValueHolder.getCurrentValues(getActivity());
        String[] impactSpinnerArray = {getString(R.string.impact_plastic),
                getString(R.string.impact_elastic)};
        String[] pulseSpinnerArray = {getString(R.string.pulse_square),
                getString(R.string.pulse_half_sine), getString(R.string.pulse_sawtooth),
                getString(R.string.pulse_haversine), getString(R.string.pulse_triangle)};

        binding.spinnerPulse.setAdapter(new ArrayAdapter(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, pulseSpinnerArray));

        binding.spinnerImpact.setAdapter(new ArrayAdapter(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, impactSpinnerArray));

        binding.accelUnit.setAdapter(new ArrayAdapter(getContext(),
                android.R.layout.simple_spinner_dropdown_item, Converter.AccelerationUnits));

        binding.timeUnit.setAdapter(new ArrayAdapter(getContext(),
                android.R.layout.simple_spinner_dropdown_item, new String[] {"ms"}));

        binding.velUnit.setAdapter(new ArrayAdapter(getContext(),
                android.R.layout.simple_spinner_dropdown_item, Converter.VelocityUnits));

        binding.heightUnit.setAdapter(new ArrayAdapter(getContext(),
                android.R.layout.simple_spinner_dropdown_item, Converter.DisplacementUnits));

        // Shared by all three unit spinners. Whichever spinner changes, all three selections are
        // written to values, and convertUnits then acts on every unit that differs from the
        // remembered ones.
        AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    values.setAccelerationUnits((String) binding.accelUnit.getSelectedItem());
                    values.setVelocityUnits((String) binding.velUnit.getSelectedItem());
                    values.setDisplacementUnits((String) binding.heightUnit.getSelectedItem());
                    convertUnits();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            };

        binding.accelUnit.setOnItemSelectedListener(listener);
        binding.velUnit.setOnItemSelectedListener(listener);
        binding.heightUnit.setOnItemSelectedListener(listener);

        setupEvents();
        // Runs after the adapters are set so that the spinners can be positioned. It also records
        // the displayed units that convertUnits compares against.
        setUnits();
        // Created before restoreInstanceState because that path calls performCalculation, which
        // clears and pushes onto this stack.
        calcFieldsStack = new Stack<>();
        restoreInstanceState(savedInstanceState);
        return root;
    }

    public void setContext(Context context){

        mContext = context;

    }



    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Pads the highlighted array, so empty slots read as -1.
        final int INVALID_NULL_VALUE = -1;

        outState.putInt("impact", binding.spinnerImpact.getSelectedItemPosition());
        outState.putInt("pulse", binding.spinnerPulse.getSelectedItemPosition());

        outState.putDouble("accel", accel);
        outState.putDouble("time", time);
        outState.putDouble("vel", vel);
        outState.putDouble("height", height);

        // Saved so that restoring can rerun the same branch of performCalculation.
        outState.putIntArray("lastTwo", last2Acc);

        int[] currentPositions = {INVALID_NULL_VALUE, INVALID_NULL_VALUE};

        // Copies up to two stack entries into the two-slot array. Two is enough because each
        // calculation pushes at most two indices.
        for (int index = 0; index <= calcFieldsStack.size() - 1; index++) {
            int currValue = calcFieldsStack.get(index);
            currentPositions[index] = currValue;
        }

        outState.putIntArray("highlighted", currentPositions);
    }

    private void restoreInstanceState(Bundle savedInstanceState) {

        /* Restore the saved values, then recalculate so the calculated fields are highlighted again */
        if(savedInstanceState != null){

         // Bundle.getInt returns 0 for a missing key, so this block runs unless a negative
         // "output" value is stored.
         if(!(savedInstanceState.getInt("output") < 0)) {

             binding.spinnerImpact.setSelection(savedInstanceState.getInt("impact"));
             binding.spinnerPulse.setSelection(savedInstanceState.getInt("pulse"));

             accel = savedInstanceState.getDouble("accel");
             time = savedInstanceState.getDouble("time");
             vel = savedInstanceState.getDouble("vel");
             height = savedInstanceState.getDouble("height");

             // Restoring last2Acc before performCalculation makes it pick the same formulas, which
             // recomputes the derived fields and pushes their indices for highlighting again.
             last2Acc = savedInstanceState.getIntArray("lastTwo");

             int initialArray[] = {-1,-1};

             for(int i = 0; i <= calcFieldsStack.size() - 1; i++){

                 calcFieldsStack.push(initialArray[i]);
             }

             // Sets the context that hideKeyboard needs, because performCalculation runs before
             // any other caller may have set it.
             mContext = super.getActivity();

             performCalculation();

             }
        }
    }

    /**
     * Takes the unit names from values as the new baseline and moves the spinners to match.
     * Setting the spinners can fire the unit listener, but convertUnits then finds no difference
     * and changes no text.
     */
    private void setUnits() {

        currAccUnits = values.getAccelerationUnits();
        currVelUnits = values.getVelocityUnits();
        currDispUnits = values.getDisplacementUnits();

        binding.accelUnit.setSelection(ArrayHelper.indexOf(Converter.AccelerationUnits, currAccUnits));
        binding.velUnit.setSelection(ArrayHelper.indexOf(Converter.VelocityUnits, currVelUnits));
        binding.heightUnit.setSelection(ArrayHelper.indexOf(Converter.DisplacementUnits, currDispUnits));
    }

    @Override
    public void onResume() {
        // Applies any difference between the units in values and the remembered ones when the
        // fragment comes back to the foreground.
        super.onResume();

        convertUnits();
    }

    /**
     * For each quantity, converts the stored base-unit value into the newly selected unit and
     * rewrites the field, then calls setUnits so the same change is not applied twice. setText
     * fires the field's TextWatcher; if the field is later parsed on focus loss and gives the same
     * base value, the *Changed check d != stored value stops any recalculation. When a conversion
     * fails, the field keeps its old text.
     */
    private void convertUnits() {
        double d;
        int i;
        //If the current units is not equal to the previous
        if (!values.getAccelerationUnits().equals(currAccUnits)) {
            // The categories and base units must match those used in the *Changed parsers and the
            // *Convert helpers. The stored values are kept in the base units.
            i = Converter.lookupConstant(Converter.MODE_ACCELERATION, values.getAccelerationUnits());

            try {
                // Converts from the stored m/s² to the newly selected unit.
                d = Converter.convert(Converter.ACCELERATION_MPS_SQUARED, i, accel);
                binding.accelInput.setText(formatNumber(d));
            }
            catch (UnitConvertException e) {
            }

        }

        if (!values.getVelocityUnits().equals(currVelUnits)) {
            i = Converter.lookupConstant(Converter.MODE_VELOCITY, values.getVelocityUnits());

            try {
                d = Converter.convert(Converter.VELOCITY_MPS, i, vel);
                binding.velChangeInput.setText(formatNumber(d));
            }
            catch (UnitConvertException e) {
            }

        }

        if (!values.getDisplacementUnits().equals(currDispUnits)) {
            i = Converter.lookupConstant(Converter.MODE_DISPLACEMENT, values.getDisplacementUnits());

            try {
                d = Converter.convert(Converter.DISPLACEMENT_M, i, height);
                binding.heightChangeInput.setText(formatNumber(d));
            }
            catch (UnitConvertException e) {
            }
        }

        setUnits();
    }

    /**
     * Pushes only when the stack is empty, so it records at most one field.
     */
    private void trackCalculatedFields(int field){

        if(calcFieldsStack.isEmpty() && !calcFieldsStack.contains(field))
            calcFieldsStack.push(field);

    }

    // This function needs to be called whenever the result needs to be
    // recalculated.
    private void performCalculation()
    {
        // Hides the keyboard before showing results. This needs mContext to be non-null.
        hideKeyboard();

        // Begin checking for which calculation function to run based
        // on what fields were entered last.


        // Within these if statements:
        // calcFieldsStack will typically be emptied at the beginning of the statement because
        // once the statement begins executing, it has been determined that the fields corresponding
        // to compute values need to override the previous highlights.
        if(last2Acc[1] == indAccel){

            if(last2Acc[0] == indTime && time > 0){

                // Example: half-sine pulse with accel 100 m/s² and time 0.011 s gives vel =
                // 0.63662 * 100 * 0.011 ≈ 0.7003 m/s. With a plastic impact, height ≈ 0.7003² /
                // 19.6133 ≈ 0.0250 m. Velocity is computed first because compHeight1 reads the new
                // vel.
                calcFieldsStack.clear();
                binding.velChangeInput.setText(compVel1());
                binding.heightChangeInput.setText(compHeight1());

            }

            else if(last2Acc[0] == indVel && vel > 0){

                calcFieldsStack.clear();
                binding.timeInput.setText(compTime1());
                binding.heightChangeInput.setText(compHeight1());
            }

            else if(last2Acc[0] == indHeight && height > 0){

                // Each branch clears the stack only when it computes something, so the previous
                // highlights stay when no condition holds.
                calcFieldsStack.clear();
                // The vel is derived again from the height, as the impact type may have changed,
                // and the time from it.
                binding.velChangeInput.setText(compVel2());
                // Must run after compVel2, because compTime1 divides the new vel by k * accel.
                binding.timeInput.setText(compTime1());

            }

            else if(time > 0){

                calcFieldsStack.clear();
                binding.velChangeInput.setText(compVel1());
                binding.heightChangeInput.setText(compHeight1());


            }

            else if (vel > 0){


                calcFieldsStack.clear();
                binding.timeInput.setText(compTime1());
                binding.heightChangeInput.setText(compHeight1());

            }
        }

        else if(last2Acc[1] == indTime){

          // Acceleration and time known: velocity follows as k * accel * time, and height follows
          // from that velocity.
          if( last2Acc[0] == indAccel && accel > 0){

              calcFieldsStack.clear();
              binding.velChangeInput.setText(compVel1());
              binding.heightChangeInput.setText(compHeight1());
            }

            else if(last2Acc[0] == indVel && vel > 0){

              // Velocity and time known: only acceleration is derived. Height is left as it was.
              calcFieldsStack.clear();
                binding.accelInput.setText(compAccel1());
            }
            else if(last2Acc[0] == indHeight && height > 0){

                calcFieldsStack.clear();
                // Velocity comes from the height first; compAccel1 then uses it together with
                // time.
                binding.velChangeInput.setText(compVel2());
                binding.accelInput.setText(compAccel1());
            }

            else if (accel > 0){

                calcFieldsStack.clear();
                binding.velChangeInput.setText(compVel1());
                binding.heightChangeInput.setText(compHeight1());

            }
            else if (vel > 0){

                calcFieldsStack.clear();
                binding.accelInput.setText(compAccel1());

            }
        }

        else if(last2Acc[1] == indVel){
            //Calculate Height
            calcFieldsStack.clear();
            // A new velocity always fixes height through the impact constant, whichever field was
            // entered before it.
            binding.heightChangeInput.setText(compHeight1());

            if(last2Acc[0] == indAccel && accel > 0){

                binding.timeInput.setText(compTime1());

            }

            else if(last2Acc[0] == indTime && time > 0){

                binding.accelInput.setText(compAccel1());
            }

            else if(accel > 0){
                binding.timeInput.setText(compTime1());
            }

            else if(time > 0){

                binding.accelInput.setText(compAccel1());
            }
        }

        else if(last2Acc[1] == indHeight){

            calcFieldsStack.clear();

            // A new height always fixes velocity first, and time or acceleration is then derived
            // from that velocity.
            binding.velChangeInput.setText(compVel2());

            if(last2Acc[0] == indAccel && accel > 0){

                binding.timeInput.setText(compTime1());

            }

            else if(last2Acc[0] == indTime && time > 0){

                binding.accelInput.setText(compAccel1());
            }

            else if(accel > 0){
                binding.timeInput.setText(compTime1());
            }

            else if(time > 0){

                binding.accelInput.setText(compAccel1());
            }
        }

        else {
            // Reached while no field has been entered (last2Acc[1] is -1), for example when the
            // spinner listeners fire at startup. Highlighting is then skipped.
            return;
        }

        // Paints the fields pushed by the comp* calls above.
        formatCalcBoxes();

    }


    private void setupEvents() {
        binding.spinnerImpact.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The impact constant and pulse factor change the results, so the last inputs are
                // recalculated with the new selection.
                performCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.spinnerPulse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                performCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // ACCELERATION EVENT HANDLERS BELOW


        binding.accelInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Recalculates when Enter is released. Returning false leaves the key event to the
                // field's default handling.
                if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER &&
                        keyEvent.getAction() == KeyEvent.ACTION_UP)
                    accelerationChanged();
                return false;
            }
        });

        binding.accelInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // This also runs when focus is gained (b true), and the flag is reset then. Text
                // that calculations write while the field is unfocused therefore does not count as
                // an edit.
                if(!b && accUpdated)
                    accelerationChanged();
                // Enter does not reset the flag, so a later focus loss calls accelerationChanged
                // again. Its d != accel check then skips the recalculation.
                accUpdated = false;
            }
        });

        binding.accelInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                accUpdated = true;
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // TIME EVENT HANDLERS BELOW

        binding.timeInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER &&
                        keyEvent.getAction() == KeyEvent.ACTION_UP)
                    timeChanged();
                return false;
            }
        });

        binding.timeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(!b && timeUpdated)
                    timeChanged();
                timeUpdated = false;
            }
        });

        binding.timeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                timeUpdated = true;
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // VELOCITY EVENT HANDLERS BELOW


        binding.velChangeInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER &&
                        keyEvent.getAction() == KeyEvent.ACTION_UP)
                    velocityChanged();
                return false;
            }
        });

        binding.velChangeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(!b && velUpdated)
                    velocityChanged();
                velUpdated = false;
            }
        });

        binding.velChangeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                velUpdated = true;
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // HEIGHT EVENT HANDLERS BELOW

        binding.heightChangeInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER &&
                        keyEvent.getAction() == KeyEvent.ACTION_UP)
                    heightChanged();
                return false;
            }
        });

        binding.heightChangeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(!b && heightUpdated)
                    heightChanged();
                heightUpdated = false;
            }
        });

        binding.heightChangeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                heightUpdated = true;
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }
    /**
     * Does nothing when the stack is empty. For that reason clearFields resets the backgrounds
     * itself.
     */
    private void formatCalcBoxes() {
        if (!calcFieldsStack.isEmpty()) {

            // Clears background for all fields before highlighting the calculated ones.
            binding.accelInput.setBackgroundDrawable(originalEditTextBackground);
            binding.timeInput.setBackgroundDrawable(originalEditTextBackground);
            binding.velChangeInput.setBackgroundDrawable(originalEditTextBackground);
            binding.heightChangeInput.setBackgroundDrawable(originalEditTextBackground);

            for(int index = 0; index <= calcFieldsStack.size() - 1; index++){

                int currField = calcFieldsStack.get(index);

                switch(currField){

                    case indAccel:
                        binding.accelInput.setBackgroundColor(Color.GREEN);
                        break;
                    case indTime:
                        binding.timeInput.setBackgroundColor(Color.GREEN);
                        break;
                    case indVel:
                        binding.velChangeInput.setBackgroundColor(Color.GREEN);
                        break;
                    case indHeight:
                        binding.heightChangeInput.setBackgroundColor(Color.GREEN);
                        break;
                }
            }
        }
    }

    /**
     * Linear search; returns false for an empty array.
     */
    private boolean arrayContains(int[] currStack, int kValue) {

        for(int index = 0; index < currStack.length; index++){

            if(currStack[index] == kValue)
                return true;
        }

        return false;
    }

    /**
     * True when every value in kValues occurs in kFields; an empty kValues gives true.
     */
    private boolean arrayContains(int[] kFields, int[] kValues) {
        for (int kValue : kValues) {
            if (!arrayContains(kFields, kValue)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shifts the window of the last two inputs. Example: {-1, -1}, then accel gives {-1, 0}, then
     * time gives {0, 1}.
     */
    private void lastTwoInputsTracker(int currIndex){

        last2Acc[0] = last2Acc[1];
        last2Acc[1] = currIndex;

    }

    /**
     * Empties all fields and resets every piece of state to the "nothing entered" markers. The
     * flags are cleared after setText because setText fires the TextWatchers, which set them.
     */
    public void clearFields(){

        binding.accelInput.setText("");
        binding.timeInput.setText("");
        binding.velChangeInput.setText("");
        binding.heightChangeInput.setText("");

        hideKeyboard();

        heightUpdated = false;
        velUpdated = false;
        timeUpdated = false;
        accUpdated = false;

        height = -1;
        vel = -1;
        time = -1;
        accel = -1;

        // Resetting this makes the next performCalculation return early until a new field is
        // entered.
        last2Acc = new int[] {-1, -1};

        calcFieldsStack.clear();

        binding.accelInput.setBackgroundDrawable(originalEditTextBackground);
        binding.timeInput.setBackgroundDrawable(originalEditTextBackground);
        binding.velChangeInput.setBackgroundDrawable(originalEditTextBackground);
        binding.heightChangeInput.setBackgroundDrawable(originalEditTextBackground);
    }

    private void hideKeyboard() {

        // Any view attached to the window can supply the token, so the acceleration field's token
        // is used.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(binding.accelInput.getWindowToken(), 0);
    }

    private void nextEditText(){

        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);



    }

    /**
     * Parses the field in its selected unit and converts the value to m/s². A parse or conversion
     * failure sets accel to -1 and leaves d at -1, so nothing is recalculated. NumberFormat.parse
     * reads only the leading number, so "12abc" gives 12.
     */
    private void accelerationChanged() {
        double d = -1, v;
        try {
            v = NUM_FORMAT.parse(binding.accelInput.getText().toString()).doubleValue();
            d = Converter.convert(Converter.lookupConstant(Converter.MODE_ACCELERATION, values.getAccelerationUnits()), Converter.ACCELERATION_MPS_SQUARED, v);
        } catch (ParseException | UnitConvertException e) {
            accel = -1;
        }
        // If the parsed number is not greater than -1 or the new number is equal to the original number
        // then there is no point in doing anything.
        if(d > -1 && d != accel) {
            accel = d;
            lastTwoInputsTracker(indAccel);
            performCalculation();
        }
    }

    private void timeChanged(){
        double d = -1, v;
        try {
            v = NUM_FORMAT.parse(binding.timeInput.getText().toString()).doubleValue();
            // The time field only offers ms. Example: 11 ms becomes 0.011 s.
            d = v / 1000d; // Convert from ms to seconds
        } catch (ParseException e) {
            time = -1;
        }
        if(d > -1 && d != time){
            time = d;
            lastTwoInputsTracker(indTime);
            performCalculation();
        }
    }

    private void velocityChanged(){
        double d = -1, v;
        try {
            v = NUM_FORMAT.parse(binding.velChangeInput.getText().toString()).doubleValue();
            d = Converter.convert(Converter.lookupConstant(Converter.MODE_VELOCITY, values.getVelocityUnits()), Converter.VELOCITY_MPS, v);
        } catch (ParseException | UnitConvertException e) {
            vel = -1;
        }
        if(d > -1 && d != vel) {
            vel = d;
            lastTwoInputsTracker(indVel);
            performCalculation();
        }
    }

    private void heightChanged(){
        double d = -1, v;
        try {
            v = NUM_FORMAT.parse(binding.heightChangeInput.getText().toString()).doubleValue();
            // Converts from the selected displacement unit to metres, the base that compVel2 uses.
            d = Converter.convert(Converter.lookupConstant(Converter.MODE_DISPLACEMENT, values.getDisplacementUnits()), Converter.DISPLACEMENT_M, v);
        } catch (ParseException | UnitConvertException e) {
            height = -1d;
        }
        if(d > -1d && d != height) {
            height = d;
            lastTwoInputsTracker(indHeight);
            performCalculation();
        }
    }

    //////CONVERSION FUNCTIONS//////////
    private String formatNumber(double d) { ///this function is to cut down on repetition


        // Keeps at most six fraction digits and uses locale grouping. Example: 0.0250034 becomes
        // "0.025003".
        NumberFormat nf = NumberFormat.getInstance();

        nf.setMaximumFractionDigits(6);

        return(nf.format(d));
    }

    /**
     * Converts a base-unit m/s² value into the selected display unit. If the conversion fails, the
     * number is shown unconverted, in m/s².
     */
    private String accelConvert(double a){ //this will fill the acceleration finding box.


        try{
            a = Converter.convert(Converter.ACCELERATION_MPS_SQUARED, Converter.lookupConstant(Converter.MODE_ACCELERATION, values.getAccelerationUnits()), a);

        }catch(NumberFormatException numberFormat){


        }catch(UnitConvertException convertException){

            convertException.printStackTrace();

        }


        return(formatNumber(a));

    }

    private String timeConvert(double t){ //this will fill the time finding box.

        // Seconds to ms. Example: 0.011 s becomes 11.
        t = (t * 1000);

        return(formatNumber(t));

    }

    /**
     * Converts m/s into the selected velocity unit. On failure the value is shown in m/s.
     */
    private String velConvert(double v){ // this will fill the velocity finding box.

        try{

            v = Converter.convert(Converter.VELOCITY_MPS, Converter.lookupConstant(Converter.MODE_VELOCITY, values.getVelocityUnits()), v);
        }catch(NumberFormatException numberFormat){


        }catch(UnitConvertException convertException){


            convertException.printStackTrace();
        }

        return(formatNumber(v));

    }

    /**
     * Converts metres into the selected displacement unit. On failure the value is shown in
     * metres.
     */
    private String dispConvert(double h){ //this will fill the height finding box.

        try{

            h = Converter.convert(Converter.DISPLACEMENT_M, Converter.lookupConstant(Converter.MODE_DISPLACEMENT, values.getDisplacementUnits()), h);
        }catch(NumberFormatException numberFormat){

        }catch(UnitConvertException convertException){

            convertException.printStackTrace();
        }

        return(formatNumber(h));


    }
    //////calculation code below
    private String compAccel1() {

        // Example: square pulse (k = 1) with vel 0.7 m/s and time 0.01 s gives accel = 0.7 / (1 *
        // 0.01) = 70 m/s². The pulse spinner position selects k from kValues.
        accel = vel/(kValues[binding.spinnerPulse.getSelectedItemPosition()]*time);
        calcFieldsStack.push(indAccel);

        return accelConvert(accel);

    }

    private String compVel1() {

        // Inverse of compAccel1: for a square pulse, 70 m/s² over 0.01 s gives 0.7 m/s.
        vel = kValues[binding.spinnerPulse.getSelectedItemPosition()]*accel*time;
        calcFieldsStack.push(indVel);
        return velConvert(vel);

    }

    private String compVel2() {

        // Example: height 0.025 m with a plastic impact (c = 2) gives sqrt(0.025 * 19.6133) ≈
        // 0.700 m/s. An elastic impact (c = 8) gives twice that, since sqrt(8) = 2 * sqrt(2).
        vel = Math.sqrt(height*(impactValues[binding.spinnerImpact.getSelectedItemPosition()]*gravity));

        calcFieldsStack.push(indVel);
        return velConvert(vel);

    }

    private String compHeight1(){

        // Inverse of compVel2: 0.7003² / (2 * 9.80665) ≈ 0.0250 m for a plastic impact.
        height = Math.pow(vel,2)/(impactValues[binding.spinnerImpact.getSelectedItemPosition()]*gravity);
        calcFieldsStack.push(indHeight);

        return dispConvert(height);

    }

    private String compTime1() {

        // Example: half-sine pulse with vel 0.7003 m/s and accel 100 m/s² gives 0.7003 / (0.63662
        // * 100) ≈ 0.011 s, which is shown as 11 ms.
        time = vel/(kValues[binding.spinnerPulse.getSelectedItemPosition()]*accel);
        calcFieldsStack.push(indTime);
        return timeConvert(time);

    }
}
