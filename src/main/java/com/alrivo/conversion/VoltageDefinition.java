/*
 * Voltage category with two units, converting by a multiplier table only, with no offsets.
 */
package com.alrivo.conversion;

import com.alrivo.R;

public class VoltageDefinition extends UnitCategoryDefinition {
    private static final String[] units = {
        "Volts", "mV"
    };

    /**
     * Row 1 holds only 1s, so mV-to-Volts conversion falls back in convert to dividing by the
     * reverse entry, 1000.
     */
    private static final double[][] multipliers = new double[][] {
        {         1d, 1000d },
        {         1d, 1d    },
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
        return "Voltage";
    }

    @Override
    public int getStringID() {
        return R.string.units_voltage;
    }
}
