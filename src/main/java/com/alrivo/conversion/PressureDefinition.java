/*
 * Pressure category for UnitCategoryDefinition in pascals and PSI.
 */
package com.alrivo.conversion;

import com.alrivo.R;

public class PressureDefinition extends UnitCategoryDefinition {
	private static final String[] units = {"Pa", "PSI"};
	/**
	 * The factor lives in the PSI row, 6894.74 Pa per PSI; the Pa row stays 1.
	 */
	private static final double[][] multipliers = {
		{1,1},
		{6894.744825,1}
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
		return "Pressure";
	}

	@Override
	public int getStringID() {
		return R.string.units_pressure;
	}
	

}
