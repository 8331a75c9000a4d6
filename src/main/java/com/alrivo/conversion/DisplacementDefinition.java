/*
 * Displacement category for UnitCategoryDefinition in metres, millimetres, inches and feet,
 * without a factor table of its own.
 */
package com.alrivo.conversion;

import com.alrivo.R;

public class DisplacementDefinition extends UnitCategoryDefinition {
    static final String units[] = { "m", "mm", "in", "ft"};

    @Override
    public String[] getUnits() {
        return units;
    }

    @Override
    protected double[][] getMultipliers() {
        // Returns AccelerationDefinition's array itself, so editing that table changes
        // displacement conversions too.
        return AccelerationDefinition.multipliers;
    }

    @Override
    public String getName() {
        return "Displacement";
    }

    @Override
    public int getStringID() {
        return R.string.units_displacement;
    }

}
