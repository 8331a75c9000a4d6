package com.alrivo.advanced;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

/**
 * Class to convert between different unit types across mass, force
 * And acceleration.
 *
 */
public class Converter {

    // Category Identifiers
    public static final int MODE_ACCELERATION = 1;
    public static final int MODE_FORCE = 2;
    public static final int MODE_MASS = 3;
    public static final int MODE_VELOCITY = 4;
    public static final int MODE_DISPLACEMENT = 5;

    // Acceleration units
    public static final int ACCELERATION_MPS_SQUARED = 0;
    public static final int ACCELERATION_MMPS_SQUARED = 1;
    public static final int ACCELERATION_INPS_SQUARED = 2;
    public static final int ACCELERATION_FTPS_SQUARED = 3;
    public static final int ACCELERATION_G = 4;
    public static final int ACCELERATION_CMPS_SQUARED = 5;

    // Force Units
    public static final int FORCE_N = 6;
    public static final int FORCE_FLBS = 7;
    public static final int FORCE_FKG = 8;
    public static final int FORCE_DYNES = 9;

    // Mass units
    public static final int MASS_KG = 10;
    public static final int MASS_LBMASS = 11;
    public static final int MASS_OZ = 12;

    // Velocity units
    public static final int VELOCITY_MPS = 13;
    public static final int VELOCITY_CMPS = 14;
    public static final int VELOCITY_MMPS = 15;
    public static final int VELOCITY_INPS = 16;
    public static final int VELOCITY_FTPS = 17;

    // Displacement units
    public static final int DISPLACEMENT_M = 18;
    public static final int DISPLACEMENT_CM = 19;
    public static final int DISPLACEMENT_MM = 20;
    public static final int DISPLACEMENT_IN = 21;
    public static final int DISPLACEMENT_FT = 22;

    // Modes
    public static final String[] UnitModes = {"Acceleration", "Force", "Mass"};

    // Accleration Units
    public static final String[] AccelerationUnits = { "m/s\u00b2", "mm/s\u00b2", "in/s\u00b2", "ft/s\u00b2", "G", "cm/s\u00b2" };

    // Force Units
    public static final String[] ForceUnits = { "N", "F-lbs", "F-kg", "dynes"};

    // Mass Units
    public static final String[] MassUnits = { "kg", "lb-mass", "oz" };

    // Velocity Units
    public static final String[] VelocityUnits = { "m/s", "cm/s", "mm/s", "in/s", "ft/s" };

    // Displacement Units
    public static final String[] DisplacementUnits = { "m", "cm", "mm", "in", "ft" };

    // base of acceleration conversion
    private static final double mps_squared = 1;
    /**
     * Each factor is how many of that unit make one base unit (1 m/s², 1 N, 1 kg, 1 m/s, 1 m).
     * Converting divides by the input factor and multiplies by the output factor.
     */
    private static final double mmps_squared = 1000;
    private static final double inps_squared = 39.37007874;
    private static final double ftps_squared = 3.280839895;
    private static final double g = 0.1019716213;
    private static final double cmps_squared = 100;

    // base of force conversion
    private static final double n = 1;
    private static final double flbs = 0.22480894387;
    private static final double fkg = 0.1019716213;
    private static final double dynes = 1e5;

    // base of mass conversion
    private static final double kg = 1;
    private static final double lbmass = 2.2046226218;
    private static final double oz = 35.27396195;

    // base of velocity conversion (same values as acceleration)
    private static final double mps = 1;
    private static final double cmps = 100;
    private static final double mmps = 1000;
    private static final double inps = 39.37007874;
    private static final double ftps = 3.280839895;

    // base of displacement conversion (same values as velocity)
    private static final double m = 1;
    private static final double cm = 100;
    private static final double mm = 1000;
    private static final double in = 39.37007874;
    private static final double ft = 3.280839895;

    // array of acceleration values
    private static final double accelerationValues[] =
        {
            mps_squared,
            mmps_squared,
            inps_squared,
            ftps_squared,
            g,
            cmps_squared
        };

    // array of force values
    private static final double forceValues[] =
        {
            n,
            flbs,
            fkg,
            dynes
        };

    // array of mass values
    private static final double massValues[] =
        {
            kg,
            lbmass,
            oz
        };

    // array of velocity values
    private static final double velocityValues[] =
        {
            mps,
            cmps,
            mmps,
            inps,
            ftps
        };

    // array of displacement values
    private static final double displacementValues[] =
        {
            m,
            cm,
            mm,
            in,
            ft
        };

    /**
     * Maps a display name to its unit constant. It returns -1 for an unknown category or a name
     * not in that category's array. Matching is exact and case-sensitive.
     */
    public static final int lookupConstant(int category, String unitName) {
        String[] units = null;

        int search = -1;

        switch (category) {
            case MODE_ACCELERATION:
                units = Converter.AccelerationUnits;
                break;
            case MODE_FORCE:
                units = Converter.ForceUnits;
                break;
            case MODE_MASS:
                units = Converter.MassUnits;
                break;
            case MODE_VELOCITY:
                units = Converter.VelocityUnits;
                break;
            case MODE_DISPLACEMENT:
                units = Converter.DisplacementUnits;
                break;
            default:
                return search;
        }

        // look for the unit name in our list of unit names
        for (int i = 0; i < units.length; ++i) {
            // The position in the name array must equal the unit's offset within its category, and
            // in the matching values array too.
            if (units[i].equals(unitName)) {
                search = i;
                break;
            }
        }

        // if we found a result, offset it by the first unit constant of its category
        if (search > -1) {
            // These offsets are the first constant of each category (FORCE_N 6, MASS_KG 10,
            // VELOCITY_MPS 13, DISPLACEMENT_M 18). Adding a unit means shifting the later
            // constants and these numbers together. Example: "oz" is index 2 in MassUnits, giving
            // 12, which is MASS_OZ.
            switch (category) {
                case MODE_ACCELERATION:
                    return search;
                case MODE_FORCE:
                    return search + 6;
                case MODE_MASS:
                    return search + 10;
                case MODE_VELOCITY:
                    return search + 13;
                case MODE_DISPLACEMENT:
                    return search + 18;
                default:
                    return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Return the converted measurement in a desired unit system.
     */
    public static final double convert(int inputUnit, int outputUnit, double value) throws UnitConvertException {

        // input and output should be of the same category (mass, force, acceleration, velocity, etc)
        // check that the input and output constants are part of the same set

        // we will be using the index to extract a conversion value from an array, so make sure indexes are correct
        // accelerations values are within the allowable range
        int inputTempIndex;
        int outputTempIndex;

        // the category will be used to find the right array of conversion values
        int category;

        // Each category's constants form a contiguous range. A pair from different categories, or
        // outside every range, throws UnitConvertException.
        if((inputUnit >= ACCELERATION_MPS_SQUARED && inputUnit <= ACCELERATION_CMPS_SQUARED)
            && (outputUnit >= ACCELERATION_MPS_SQUARED && outputUnit <= ACCELERATION_CMPS_SQUARED )) {
            category = MODE_ACCELERATION;
        }
        // make sure force values are in the allowable range
        else if((inputUnit >= Converter.FORCE_N && inputUnit <= Converter.FORCE_DYNES)
            && (outputUnit >= Converter.FORCE_N && outputUnit <= Converter.FORCE_DYNES)) {
            category = MODE_FORCE;
        }
        // make sure mass values are in the range
        else if((inputUnit >= Converter.MASS_KG && inputUnit <= Converter.MASS_OZ)
            && (outputUnit >= Converter.MASS_KG && outputUnit <= Converter.MASS_OZ)) {
            category = MODE_MASS;
        }
        // make sure velocity values are in the range
        else if((inputUnit >= Converter.VELOCITY_MPS && inputUnit <= Converter.VELOCITY_FTPS)
            && (outputUnit >= Converter.VELOCITY_MPS && outputUnit <= Converter.VELOCITY_FTPS)) {
            category = MODE_VELOCITY;
        }
        // make sure displacement values are in the range
        else if((inputUnit >= Converter.DISPLACEMENT_M && inputUnit <= Converter.DISPLACEMENT_FT)
            && (outputUnit >= Converter.DISPLACEMENT_M && outputUnit <= Converter.DISPLACEMENT_FT)) {
            category = MODE_DISPLACEMENT;
        }
        // out of bounds, throw an exception
        else {
            throw new UnitConvertException();
        }

        // no need to do unnecessary computation if the input and output are the same
        if (inputUnit == outputUnit) {
            // The same unit returns the value untouched and skips the rounding below.
            return value;
        }

        // value used for all conversions
        double inputValue = value;

        // divide the value by its equivalent in 1 base unit
        if (category == MODE_ACCELERATION) {
            // Acceleration constants start at 0, so the unit constant is already the array index.
            inputTempIndex = inputUnit;
            inputValue /= Converter.accelerationValues[inputTempIndex];
        } else if (category == MODE_FORCE) {
            // Subtracting the category's first constant turns FORCE_DYNES (9) into index 3 of
            // forceValues.
            inputTempIndex = inputUnit - FORCE_N;
            inputValue /= Converter.forceValues[inputTempIndex];
        } else if (category == MODE_MASS) {
            inputTempIndex = inputUnit - MASS_KG;
            inputValue /= Converter.massValues[inputTempIndex];
        } else if (category == MODE_VELOCITY) {
            inputTempIndex = inputUnit - Converter.VELOCITY_MPS;
            inputValue /= Converter.velocityValues[inputTempIndex];
        } else if (category == MODE_DISPLACEMENT) {
            inputTempIndex = inputUnit - Converter.DISPLACEMENT_M;
            inputValue /= Converter.displacementValues[inputTempIndex];
        } else {
            throw new UnitConvertException();
        }

        // multiply by the output unit's equivalent of 1 base unit
        if (category == MODE_ACCELERATION) {
            inputValue *= Converter.accelerationValues[outputUnit];
        } else if (category == MODE_FORCE) {
            outputTempIndex = outputUnit - FORCE_N;
            inputValue *= Converter.forceValues[outputTempIndex];
        } else if (category == MODE_MASS) {
            outputTempIndex = outputUnit - MASS_KG;
            inputValue *= Converter.massValues[outputTempIndex];
        } else if (category == MODE_VELOCITY) {
            outputTempIndex = outputUnit - Converter.VELOCITY_MPS;
            inputValue *= Converter.velocityValues[outputTempIndex];
        } else if (category == MODE_DISPLACEMENT) {
            outputTempIndex = outputUnit - Converter.DISPLACEMENT_M;
            // Example: 1 ft to in is 1 / 3.280839895 = 0.3048 base units, times 39.37007874,
            // giving 12.
            inputValue *= Converter.displacementValues[outputTempIndex];
        } else {
            throw new UnitConvertException();
        }

        // round to 10 fraction digits to hide floating point error
        NumberFormat df = DecimalFormat.getInstance();
        // At most 10 fraction digits, so a result like 12.000000000000002 comes back as 12.
        // Magnitudes under 5e-11 round to 0.
        df.setMaximumFractionDigits(10);

        double ret;
        try {
            ret = df.parse(df.format(inputValue)).doubleValue();
        } catch (ParseException e) {
            // If the formatter's own output cannot be parsed back, the result is 0 instead of an
            // exception.
            return 0;
        }

        return ret;
    }
}
