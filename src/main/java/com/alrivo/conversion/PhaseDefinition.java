/*
 * Phase category for UnitCategoryDefinition in radians and degrees.
 */
package com.alrivo.conversion;

import com.alrivo.R;

public class PhaseDefinition extends UnitCategoryDefinition {
	static final String[] units = {"rad", "\u00B0"};
	/**
	 * Only the radian row carries a factor, 57.2958 degrees per radian.
	 */
	final static double[][] multipliers = {
		{1,57.2958},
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
		return "Phase";
	}

	@Override
	public int getStringID() {
		return R.string.units_phase;
	}
	

}
