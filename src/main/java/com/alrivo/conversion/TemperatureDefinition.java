/*
 * Temperature category for UnitCategoryDefinition in °C, °F and K, which adds pre- and post-offset
 * tables to its factors because these scales do not share a zero.
 */
package com.alrivo.conversion;

import com.alrivo.R;

public class TemperatureDefinition extends UnitCategoryDefinition {
	private final static String[] units = {"\u00B0C", "\u00B0F", "K"};
	/**
	 * The 1.8 scale appears only in the °C and K rows, toward °F.
	 */
	private final static double[][] multipliers = {
		{  1,        1.8,        1},
		{  1,          1,        1},
		{  1 ,       1.8,        1}
	};
	
	/**
	 * Constants per source row and target column, for example +32 for °C to °F and -273.15 for K
	 * to °C.
	 */
	private final static double[][] postOffsets = {
		{0, 32, 273.15},
		{0, 0, 0},
		{-273.15, -459.67, 0}
	};
	
	/**
	 * Only the °F row has entries: -32 toward °C and +459.67 toward K.
	 */
	private final static double[][] preOffsets = {
		{0, 0, 0},
		{-32, 0, 459.67},
		{0, 0, 0}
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
	protected double[][] getPreOffsets() {
	    return preOffsets;
	}
	
	@Override
	protected double[][] getPostOffsets() {
	    return postOffsets;
	}

	@Override
	public String getName() {
		return "Temperature";
	}

	@Override
	public int getStringID() {
		return R.string.units_temperature;
	}
	

}
