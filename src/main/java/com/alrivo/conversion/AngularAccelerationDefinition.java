/*
 * Angular acceleration category in radians and degrees per second squared, with one factor for
 * UnitCategoryDefinition.
 */
package com.alrivo.conversion;

import com.alrivo.R;

public class AngularAccelerationDefinition extends UnitCategoryDefinition {
	private static final String[] units = {"rad/s\u00B2", "\u00B0/s\u00B2"};
	/**
	 * Only [0][1] carries a factor, 57.2958 degrees per radian; the reverse cell stays 1.
	 */
	private static final double[][] multipliers = {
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
		return "Angular Acceleration";
	}

	@Override
	public int getStringID() {
		return R.string.units_angular_acceleration;
	}
	

}
