/*
 * Moment of inertia category for UnitCategoryDefinition in kg-m² and Lb-ft².
 */
package com.alrivo.conversion;

import com.alrivo.R;

public class InertiaDefinition extends UnitCategoryDefinition {
	private static final String[] units = {"kg-m\u00B2", "Lb-ft\u00B2"};
	/**
	 * Only [0][1] holds a factor, 23.73 Lb-ft² per kg-m²; the Lb-ft² row stays 1.
	 */
	private static final double[][] multipliers = {
		{1,23.73},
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
		return "Moment of Inertia";
	}

	@Override
	public int getStringID() {
		return R.string.units_moment_of_inertia;
	}
	

}
