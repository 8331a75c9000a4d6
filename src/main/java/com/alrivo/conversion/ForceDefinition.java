/*
 * Force category for UnitCategoryDefinition in newtons, pound-force, kilogram-force and dynes,
 * with public constants for the first two labels.
 */
package com.alrivo.conversion;

import com.alrivo.R;

public class ForceDefinition extends UnitCategoryDefinition {

    /** Unit string constant */
    public final static String UNIT_N = "N";
    /**
     * Holds the same text as StandardLimit.UNIT_FORCE.
     */
    public final static String UNIT_FLBS = "F-lbs";

    final static String units[] = { "N", "F-lbs", "F-kg", "dynes" };
    /**
     * Factors go from row unit to column unit, so one F-lb is 4.448 N; the dynes row is all 1.
     */
    final static double multipliers[][] = {
        // N          F-lb         F-kg         dynes
        { 1, 1, 1, 1e5 }, // N
        { 4.4482216159968, 1, 1, 444822.16282509 }, // F-lb
        { 9.8066499997877, 2.2046226214361, 1, 980665.00286388 }, // F-kg
        { 1, 1, 1, 1 } // dynes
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
        return "Force";
    }

    @Override
    public int getStringID() {
        return R.string.units_force;
    }

}
