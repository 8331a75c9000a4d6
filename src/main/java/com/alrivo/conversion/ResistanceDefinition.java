/*
 * Resistance category for UnitCategoryDefinition in ohms, milliohms and kilohms.
 */
package com.alrivo.conversion;

import com.alrivo.R;

public class ResistanceDefinition extends UnitCategoryDefinition {
	private static final String[] units = {"Ohms", "mOhm", "kOhm"};
	/**
	 * The Ohms row gives 1e3 mOhm; the kOhm row gives 1e3 Ohms and 1e6 mOhm; the mOhm row is all
	 * 1.
	 */
	private static final double[][] multipliers = {
		{1,1e3,1},
		{1,1,1},
		{1e3,1e6,1}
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
		return "Resistance";
	}

	@Override
	public int getStringID() {
		return R.string.units_resistance;
	}
	

}
