/*
 * Strain category for UnitCategoryDefinition in strain and microstrain.
 */
package com.alrivo.conversion;

import com.alrivo.R;

public class StrainDefinition extends UnitCategoryDefinition {
	private static final String[] units = {"strain", "microstrain"};
	/**
	 * One strain is 1e6 microstrain, stored in the strain row; the microstrain row stays 1.
	 */
	private static final double[][] multipliers = {
		{1,1e6},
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
		return "Strain";
	}

	@Override
	public int getStringID() {
		return R.string.units_strain;
	}
	

}
