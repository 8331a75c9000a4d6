/*
 * Charge category for UnitCategoryDefinition in picocoulombs and coulombs.
 */
package com.alrivo.conversion;

import com.alrivo.R;

public class ChargeDefinition extends UnitCategoryDefinition {
	private static final String[] units = {"pC", "C"};
	/**
	 * The only factor is coulombs to picocoulombs, 1e12, in the C row; the pC row stays 1.
	 */
	private static final double[][] multipliers = {
		{1,1},
		{1e12,1}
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
		return "Charge";
	}

	@Override
	public int getStringID() {
		return R.string.units_charge;
	}
	

}
