/*
 * Current category for UnitCategoryDefinition in amps and milliamps.
 */
package com.alrivo.conversion;

import com.alrivo.R;

public class CurrentDefinition extends UnitCategoryDefinition {
	private static final String[] units = {"Amps", "mA"};
	/**
	 * The Amps row holds 1000 toward mA; the mA row stays all 1.
	 */
	private static final double[][] multipliers = {
		{1,1000},
		{1,1}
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
		return "Current";
	}

	@Override
	public int getStringID() {
		return R.string.units_current;
	}
	

}
