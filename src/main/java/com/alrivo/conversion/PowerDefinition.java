/*
 * Power category for UnitCategoryDefinition in watts and milliwatts.
 */
package com.alrivo.conversion;

import com.alrivo.R;

public class PowerDefinition extends UnitCategoryDefinition {
	private static final String[] units = {"Watts", "mW"};
	/**
	 * The Watts row holds 1000 toward mW; the mW row stays all 1.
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
		return "Power";
	}

	@Override
	public int getStringID() {
		return R.string.units_power;
	}
	

}
