/*
 * Holds the calculator inputs in one process-wide object backed by a private SharedPreferences
 * file. getCurrentValues ties the object to an application context and reloads it from the file
 * whenever that context changes. The unit setters write to storage at once, while the force, mass
 * and shaker setters only change memory until saveState runs. calculateAcceleration uses Converter
 * to turn the force and the summed masses into newtons and kilograms, divides them, and converts
 * the result to the acceleration unit.
 */
package com.alrivo.ui.calculator;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrivo.advanced.Converter;
import com.alrivo.advanced.UnitConvertException;

/**
 * The calculators' shared units and values, one instance for the process. Masses and forces are
 * held in the current units; changing the mass unit converts the masses so they stay the same
 * quantity. A unit choice is saved as soon as it is made.
 */
public class ValueHolder {
    /**
     * Name of the preferences file; renaming it would leave earlier saved values unread.
     */
    private static final String PREFS = "calculator_values";
    private static final ValueHolder instance = new ValueHolder();

    /**
     * Application context, null until a non-null context is passed in; while it is null, saveState
     * does nothing.
     */
    private Context context;

    /**
     * These defaults match the defaults in load, so a holder that was never loaded agrees with a
     * fresh install.
     */
    private String accelerationUnits = "G";
    private String forceUnits = "F-lbs";
    private String massUnits = "lb-mass";
    private String velocityUnits = "in/s";
    private String displacementUnits = "in";

    /**
     * -1 marks a force as unset; calculateAcceleration returns 0 for a negative force.
     */
    private double forceSine = -1;
    private double forceRandom = -1;
    private double forceShock = -1;
    private double productMass = 0;
    private double fixtureMass = 0;
    private double armatureMass = 0;
    private double slipPlateMass = 0;
    private double miscMass = 0;

    /**
     * Never null, because the setters map null to "".
     */
    private String shakerManufacturer = "";
    private String shakerModel = "";

    private ValueHolder() {
    }

    /**
     * The one instance. A null context is allowed; the first context of an application loads the
     * saved values into it.
     */
    public static synchronized ValueHolder getCurrentValues(Context context) {
        // The application context is compared by identity, so repeated calls from the same app do
        // not reload and keep any unsaved values in memory; a different context reloads and
        // overwrites them.
        if (context != null && context.getApplicationContext() != instance.context) {
            instance.context = context.getApplicationContext();
            instance.load();
        }
        return instance;
    }

    private void load() {
        // Numbers are stored as floats, so a double loses precision after a save and load.
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        accelerationUnits = prefs.getString("accelerationUnits", "G");
        forceUnits = prefs.getString("forceUnits", "F-lbs");
        massUnits = prefs.getString("massUnits", "lb-mass");
        velocityUnits = prefs.getString("velocityUnits", "in/s");
        displacementUnits = prefs.getString("displacementUnits", "in");
        forceSine = prefs.getFloat("forceSine", -1);
        forceRandom = prefs.getFloat("forceRandom", -1);
        forceShock = prefs.getFloat("forceShock", -1);
        productMass = prefs.getFloat("productMass", 0);
        fixtureMass = prefs.getFloat("fixtureMass", 0);
        armatureMass = prefs.getFloat("armatureMass", 0);
        slipPlateMass = prefs.getFloat("slipPlateMass", 0);
        miscMass = prefs.getFloat("miscMass", 0);
        shakerManufacturer = prefs.getString("shakerManufacturer", "");
        shakerModel = prefs.getString("shakerModel", "");
    }

    public void saveState() {
        if (context == null) {
            return;
        }
        // apply commits in memory at once and writes to disk in the background.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("accelerationUnits", accelerationUnits)
                .putString("forceUnits", forceUnits)
                .putString("massUnits", massUnits)
                .putString("velocityUnits", velocityUnits)
                .putString("displacementUnits", displacementUnits)
                .putFloat("forceSine", (float) forceSine)
                .putFloat("forceRandom", (float) forceRandom)
                .putFloat("forceShock", (float) forceShock)
                .putFloat("productMass", (float) productMass)
                .putFloat("fixtureMass", (float) fixtureMass)
                .putFloat("armatureMass", (float) armatureMass)
                .putFloat("slipPlateMass", (float) slipPlateMass)
                .putFloat("miscMass", (float) miscMass)
                .putString("shakerManufacturer", shakerManufacturer)
                .putString("shakerModel", shakerModel)
                .apply();
    }

    public double calculateTotalMass() {
        // The sum is in the current mass unit; unset masses are 0 and add nothing.
        return productMass + fixtureMass + armatureMass + slipPlateMass + miscMass;
    }

    /** Force (in the force unit) over the total mass, in the acceleration unit; 0 when unset. */
    public double calculateAcceleration(double force) {
        try {
            // Both conversions run before the sign check; a UnitConvertException from any lookup
            // or conversion ends in the catch and returns 0.
            double newtons = Converter.convert(Converter.lookupConstant(Converter.MODE_FORCE, forceUnits), Converter.FORCE_N, force);
            double kilograms = Converter.convert(Converter.lookupConstant(Converter.MODE_MASS, massUnits), Converter.MASS_KG, calculateTotalMass());
            // Example: a force of -1 (unset) or a total mass of 0 returns 0. Otherwise, 98.0665 N
            // over 10 kg gives 9.80665 m/s², which the next call turns into the acceleration unit.
            if (force < 0 || kilograms <= 0) {
                return 0;
            }
            return Converter.convert(Converter.ACCELERATION_MPS_SQUARED,
                    Converter.lookupConstant(Converter.MODE_ACCELERATION, accelerationUnits), newtons / kilograms);
        } catch (UnitConvertException e) {
            return 0;
        }
    }

    private double convertMass(double mass, String from, String to) {
        try {
            return Converter.convert(Converter.lookupConstant(Converter.MODE_MASS, from),
                    Converter.lookupConstant(Converter.MODE_MASS, to), mass);
        } catch (UnitConvertException e) {
            // When conversion fails, the number is kept as it is.
            return mass;
        }
    }

    public String getAccelerationUnits() { return accelerationUnits; }
    /**
     * A null unit keeps the old unit but still saves.
     */
    public void setAccelerationUnits(String units) { if (units != null) accelerationUnits = units; saveState(); }
    public String getForceUnits() { return forceUnits; }
    public void setForceUnits(String units) { if (units != null) forceUnits = units; saveState(); }
    public String getVelocityUnits() { return velocityUnits; }
    public void setVelocityUnits(String units) { if (units != null) velocityUnits = units; saveState(); }
    public String getDisplacementUnits() { return displacementUnits; }
    public void setDisplacementUnits(String units) { if (units != null) displacementUnits = units; saveState(); }
    public String getMassUnits() { return massUnits; }

    public void setMassUnits(String units) {
        // The same unit would be a no-op conversion, so it returns without saving.
        if (units == null || units.equals(massUnits)) {
            return;
        }
        productMass = convertMass(productMass, massUnits, units);
        fixtureMass = convertMass(fixtureMass, massUnits, units);
        armatureMass = convertMass(armatureMass, massUnits, units);
        slipPlateMass = convertMass(slipPlateMass, massUnits, units);
        miscMass = convertMass(miscMass, massUnits, units);
        // This assignment must come after the conversions, which use the old massUnits as their
        // source unit.
        massUnits = units;
        saveState();
    }

    public double getForceSine() { return forceSine; }
    /**
     * Force and mass setters do not save; saveState must be called for them to persist.
     */
    public void setForceSine(double force) { forceSine = force; }
    public double getForceRandom() { return forceRandom; }
    public void setForceRandom(double force) { forceRandom = force; }
    public double getForceShock() { return forceShock; }
    public void setForceShock(double force) { forceShock = force; }

    public double getProductMass() { return productMass; }
    public void setProductMass(double mass) { productMass = mass; }
    public double getFixtureMass() { return fixtureMass; }
    public void setFixtureMass(double mass) { fixtureMass = mass; }
    public double getArmatureMass() { return armatureMass; }
    public void setArmatureMass(double mass) { armatureMass = mass; }
    public double getSlipPlateMass() { return slipPlateMass; }
    public void setSlipPlateMass(double mass) { slipPlateMass = mass; }
    public double getMiscMass() { return miscMass; }
    public void setMiscMass(double mass) { miscMass = mass; }

    public String getShakerManufacturer() { return shakerManufacturer; }
    public void setShakerManufacturer(String manufacturer) { shakerManufacturer = manufacturer == null ? "" : manufacturer; }
    public String getShakerModel() { return shakerModel; }
    public void setShakerModel(String model) { shakerModel = model == null ? "" : model; }
}
