/*
 * Acceleration spectral density units with their factor table, display name and string resource id
 * for UnitCategoryDefinition.
 */
package com.alrivo.conversion;

import com.alrivo.R;

public class AccelerationSpectralDensityDefinition extends UnitCategoryDefinition {
	final static String[] units = {"G\u00B2/Hz", "(m/s\u00B2)\u00B2/Hz", "(in/s\u00B2)\u00B2/Hz"};
	/**
	 * Row is the source unit, column the target; each pair's factor fills one cell, and the
	 * opposite cell stays 1.
	 */
	final static double[][] multipliers = {
		{1,96.1704,149064},
		{1,1,1550},
		{1,1,1}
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
		return "Acceleration Spectral Density";
	}

	@Override
	public int getStringID() {
		return R.string.units_acceleration_spectral_density;
	}
	
}
