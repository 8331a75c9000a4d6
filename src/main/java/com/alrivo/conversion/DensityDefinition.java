/*
 * Density category for UnitCategoryDefinition with kg/m³ and g/l.
 */
package com.alrivo.conversion;

import com.alrivo.R;

public class DensityDefinition extends UnitCategoryDefinition {
	private static final String[] units = {"kg/m\u00B3", "g/l"};
	/**
	 * Every cell is 1 because one kilogram per cubic metre equals one gram per litre.
	 */
	private static final double[][] multipliers = {
		{1,1},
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
		return "Density";
	}

	@Override
	public int getStringID() {
		return R.string.units_density;
	}
	

}
