/*
 * Flow category for UnitCategoryDefinition with five volumetric flow units.
 */
package com.alrivo.conversion;

import com.alrivo.R;

public class FlowDefinition extends UnitCategoryDefinition {
	private static final String[] units = {"m\u00B3/s", "m\u00B3/hr", "gpm", "cfm", "l/min"};
	/**
	 * Each pair has one factor cell, read from row unit to column unit, for example [0][1] = 3600
	 * m³/hr per m³/s; its mirror cell stays 1.
	 */
	private static final double[][] multipliers = {
		{1,3600,15850.32314,2118.880003,60000},
		{1,1,4.402868,1,16.66666667},
		{1,1,1,1,3.7854117843556},
		{1,1.699011,7.480519,1,28.316846593194},
		{1,1,1,1,1}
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
		return "Flow";
	}

	@Override
	public int getStringID() {
		return R.string.units_flow;
	}
	

}
