/*
 * Time category for UnitCategoryDefinition, from seconds to days.
 */
package com.alrivo.conversion;

import com.alrivo.R;

public class TimeDefinition extends UnitCategoryDefinition {
	private static final String[] units = {"sec", "ms", "min", "hour", "day"};
	/**
	 * Factors go from row unit to column unit: a day is 1440 min, an hour is 3600 sec, and a sec
	 * is 1e3 ms; mirror cells stay 1.
	 */
	private static final double[][] multipliers = {
		{1,1e3,1,1,1},
		{1,1,1,1,1},
		{60,60000,1,1,1},
		{3600,3600000,60,1,1},
		{86400,86.4e6,1440,24,1}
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
		return "Time";
	}

	@Override
	public int getStringID() {
		return R.string.units_time;
	}
	

}
