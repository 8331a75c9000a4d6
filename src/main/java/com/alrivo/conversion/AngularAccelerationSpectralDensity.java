/*
 * Angular acceleration spectral density category for UnitCategoryDefinition, pairing squared
 * radian and degree rates per hertz.
 */
package com.alrivo.conversion;

import com.alrivo.R;

public class AngularAccelerationSpectralDensity extends UnitCategoryDefinition {
	private static final String[] units = {"(rad/s\u00B2)\u00B2/Hz", "(\u00B0/s\u00B2)\u00B2/Hz"};
	/**
	 * 3282.81 is 57.2958 squared because both units are squared; it sits in the radian row only.
	 */
	private static final double[][] multipliers = {
		{1,3282.81},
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
		return "Angular Acceleration Spectral Density";
	}

	@Override
	public int getStringID() {
		return R.string.units_angular_acceleration_spectral_density;
	}
	

}
