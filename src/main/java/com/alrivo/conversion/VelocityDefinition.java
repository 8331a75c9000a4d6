/*
 * Velocity category with four units that borrows its multiplier table.
 */
package com.alrivo.conversion;

import com.alrivo.R;

public class VelocityDefinition extends UnitCategoryDefinition {
    private static final String[] units = {
        "m/s","mm/s", "in/s", "ft/s",
    };

    @Override
    public String[] getUnits() {
        return units;
    }

    @Override
    protected double[][] getMultipliers() {
        // convert indexes this shared table by the positions in units, so the order of these names
        // must match its rows and columns.
        return AccelerationDefinition.multipliers;
    }

    @Override
    public String getName() {
        return "Velocity";
    }

    @Override
    public int getStringID() {
        return R.string.units_velocity;
    }
}
