package com.alrivo.conversion;

import com.alrivo.R;

public class AccelerationDefinition extends UnitCategoryDefinition {
    static final String units[] = { "m/s\u00b2", "mm/s\u00b2", "in/s\u00b2", "ft/s\u00b2", "G" };

    /**
     * One factor per pair, 1 elsewhere. Rows and columns 0-3 are the length ratios of m, mm, in and
     * ft, which VelocityDefinition and DisplacementDefinition reuse. 1 G = 9.80665 m/s².
     */
    static final double multipliers[][] = {
        // m/s²     mm/s²     in/s²          ft/s²          G
        { 1,        1000,     39.37007874,   3.280839895,   1 }, // m/s²
        { 1,        1,        1,             1,             1 }, // mm/s²
        { 1,        25.4,     1,             1,             1 }, // in/s²
        { 1,        304.8,    12,            1,             1 }, // ft/s²
        { 9.80665,  9806.65,  386.0885827,   32.17404856,   1 }  // G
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
        return "Acceleration";
    }

    @Override
    public int getStringID() {
        return R.string.units_acceleration;
    }
}
