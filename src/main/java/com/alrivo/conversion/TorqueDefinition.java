/*
 * Torque category for UnitCategoryDefinition in Nm/radian, lb-in, lb-ft and oz-in.
 */
package com.alrivo.conversion;

import com.alrivo.R;

public class TorqueDefinition extends UnitCategoryDefinition {
	private static final String[] units = {"Nm/radian", "lb-in", "lb-ft", "oz-in"};
	/**
	 * Factors go from row unit to column unit, for example one lb-ft is 12 lb-in and 1.35582 Nm;
	 * the oz-in row is all 1.
	 */
	private static final double[][] multipliers = {
		{1,8.85075,1,141.612},
		{1,1,1,16},
		{1.35582,12,1,192},
		{1,1,1,1}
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
		return "Torque";
	}

	@Override
	public int getStringID() {
		return R.string.units_torque;
	}
	

}
