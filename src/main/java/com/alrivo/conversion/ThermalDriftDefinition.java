/*
 * Thermal drift category for UnitCategoryDefinition in percent per °C and per °F.
 */
package com.alrivo.conversion;

import com.alrivo.R;

public class ThermalDriftDefinition extends UnitCategoryDefinition {
	private static final String[] units = {"%/\u00B0C", "%/\u00B0F"};
	
	/**
	 * One %/°F equals 1.8 %/°C, stored in the %/°F row; the other row stays 1.
	 */
	private static final double[][] multipliers = {
		{1, 1},
		{1.8, 1}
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
		return "Thermal Drift";
	}

	@Override
	public int getStringID() {
		return R.string.units_thermal_drift;
	}
	

}
