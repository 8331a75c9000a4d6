/*
 * Frequency category for UnitCategoryDefinition in Hz, kHz and MHz.
 */
package com.alrivo.conversion;

import com.alrivo.R;

public class FrequencyDefinition extends UnitCategoryDefinition {
	private static final String[] units = {"Hz", "kHz", "MHz"};
	/**
	 * Factors sit below the diagonal, each larger unit's row giving its size in smaller units, for
	 * example MHz to kHz is 1e3.
	 */
	private static final double[][] multipliers = {
		{1,1,1},
		{1e3,1,1},
		{1e6,1e3,1}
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
		return "Frequency";
	}

	@Override
	public int getStringID() {
		return R.string.units_frequency;
	}
	

}
