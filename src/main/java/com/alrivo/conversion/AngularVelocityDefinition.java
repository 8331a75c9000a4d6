/*
 * Angular velocity category for UnitCategoryDefinition in radians per second, degrees per second
 * and RPM.
 */
package com.alrivo.conversion;

import com.alrivo.R;

public class AngularVelocityDefinition extends UnitCategoryDefinition {
	static final String[] units = {"rad/s", "\u00B0/s", "RPM"};
	/**
	 * Factors run from row to column: rad/s gives 57.2958 °/s or 9.5493 RPM, and RPM gives 6 °/s.
	 */
	final static double[][] multipliers = {
		{1,57.2958,9.5493},
		{1,1,1},
		{1,6,1}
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
		return "Angular Velocity";
	}

	@Override
	public int getStringID() {
		return R.string.units_angular_velocity;
	}
	

}
