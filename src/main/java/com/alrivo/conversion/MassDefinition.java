/*
 * Mass category for UnitCategoryDefinition in kg, pounds-mass, grams and ounces, with its own
 * handling of unit names.
 */
package com.alrivo.conversion;

import com.alrivo.R;

public class MassDefinition extends UnitCategoryDefinition {
	final static public String UNIT_KG = "kg";
	/**
	 * Same text as StandardLimit.UNIT_MASS.
	 */
	final static public String UNIT_LBS = "lbs-mass";
	
	final static String units[] = {UNIT_KG, UNIT_LBS, "gm", "oz"};
	/**
	 * Factors go from row unit to column unit, for example one lb-mass is 16 oz; the gram row is
	 * all 1.
	 */
	final static double multipliers[][] = {
//		 kg     lbs-mass     gm       oz
		{1,     2.204623,    1000,    35.273968}, // kg
		{1,     1,           453.5922921969, 16},      // lb-mass
		{1,     1,           1,      1},         // g
		{1,     1,           28.349518262306, 1}         // oz 
	};
	
	@Override
	public String[] getUnits() {
		return units;
	}
	
	@Override
	protected double[][] getMultipliers() {
		return multipliers;
	}

	@Override
	public String getName() {
		return "Mass";
	}

	@Override
	public int getStringID() {
		return R.string.units_mass;
	}

	/**
	 * Also accepts the "lb-mass" spelling and ignores case
	 */
    @Override
    public String normalizeUnit(String unit) {
        // Lowercases before matching, so "LB-MASS" maps to "lbs-mass" and "KG" reaches the base
        // method as "kg"; null is returned as is.
        if (unit == null) {
            return null;
        }

        if (unit.toLowerCase().equals("lb-mass")) {
            return "lbs-mass";
        } else {
            return super.normalizeUnit(unit.toLowerCase());
        }

    };
}
