/*
 * Converts numbers between units of one measurement category. Each subclass supplies its unit
 * names and square tables indexed by source and target unit position. convert finds both units
 * with getIndex, scales by the multiplier table and adds the optional offset tables.
 * getAllDefinitions gathers the categories, and round formats a result for display.
 */
package com.alrivo.conversion;

import java.text.NumberFormat;

/**
 * This class defines a unit category, such as acceleration or velocity, and
 * all of its units and conversion factors.  All of the supported units
 * categories are encoded in this class structure.
 *
 */
public abstract class UnitCategoryDefinition {
    /**
     * convert reads entry [from][to], so each dimension must cover every index of getUnits.
     */
    protected abstract double[][] getMultipliers();
    
    /**
     * Null means no offset; a non-null pre table entry [from][to] is added to the input before
     * scaling, and a post table entry is added to the result after it.
     */
    protected double[][] getPreOffsets() { return null; };
    protected double[][] getPostOffsets() { return null; };
    
    public abstract String[] getUnits();
    public abstract String getName();
    public abstract int getStringID();
    
    /**
     * Builds a new array of new instances on each call, in the order listed.
     */
    public static UnitCategoryDefinition[] getAllDefinitions() {
        return new UnitCategoryDefinition[] {
            new AccelerationDefinition(),
            new VelocityDefinition(),
            new DisplacementDefinition(),
            new ForceDefinition(),
            new MassDefinition(),
            new AccelerationSpectralDensityDefinition(),
            new PhaseDefinition(),
            new AngularVelocityDefinition(),
            new AngularAccelerationDefinition(),
            new AngularAccelerationSpectralDensity(),
            new CurrentDefinition(),
            new DensityDefinition(),
            new FlowDefinition(),
            new FrequencyDefinition(),
            new PowerDefinition(),
            new PressureDefinition(),
            new ResistanceDefinition(),
            new StrainDefinition(),
            new TemperatureDefinition(),
            new TimeDefinition(),
            new TorqueDefinition(),
            new VoltageDefinition(),
            new ChargeDefinition(),
            new InertiaDefinition(),
            new ThermalDriftDefinition(),
        };
    }

    /**
     * Linear scan with equals, so matching is case-sensitive and the first match wins; a null or
     * unknown unit gives -1.
     */
    public int getIndex(String unit) {
        int i=0;
        for (String u : this.getUnits()) {
            if (u.equals(unit)) {
                return i;
            }
            i++;
        }
        return -1;
    }
    
    /**
     * Out-of-range indexes, including -1 from getIndex, give null instead of throwing.
     */
    public String getUnit(int index) {
        if (index >= 0 && index < this.getUnits().length) {
            return this.getUnits()[index];
        } else {
            return null;
        }
    }

    /**
     * Returns the unit if it is valid, and throws otherwise
     * @return unit
     */
    public String normalizeUnit(String unit) {
        // Null passes through unchanged, while unknown names throw here before convert indexes
        // anything.
        if (unit == null) {
            return null;
        } else if (getIndex(unit) >= 0) {
            return unit;
        } else {
            throw new RuntimeException("Invalid " + getName() + " unit: " + unit);
        }
    }
    
    public double convert(String start, String end, double n) {
        start = normalizeUnit(start);
        end = normalizeUnit(end);

        int i1 = getIndex(start);
        int i2 = getIndex(end);

        // Only a null unit reaches this check, because getIndex(null) returns -1 after
        // normalizeUnit let it through.
        if (i1 < 0) {
            throw new RuntimeException("Invalid source unit " + start + " (" + this.getName() + ")");
        }
        if (i2 < 0) {
            throw new RuntimeException("Invalid target unit " + end + " (" + this.getName() + ")");
        }

        // A forward multiplier of 1 means the reverse multiplier is used as the divisor.
        double n1 = getMultipliers()[i1][i2];
        // Worked with the voltage table: Volts to mV reads 1000, so the result is n*1000/1; mV to
        // Volts reads 1, so the divisor becomes the reverse entry 1000 and the result is n/1000.
        double n2 = 1.0;
        if (n1 == 1) {
            n2 = getMultipliers()[i2][i1];
        }

        // A missing offset table contributes 0, so categories without offsets get pure scaling.
        return (n + (getPreOffsets() != null ? getPreOffsets()[i1][i2] : 0)) * n1 / n2 + (getPostOffsets() != null ? getPostOffsets()[i1][i2] : 0);
    }
    
    public String round(double n) {
        // Uses the default locale's grouping and decimal marks with at most six fraction digits,
        // e.g. 1234.56789012 becomes "1,234.56789" in a US locale.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(6);
        return nf.format(n);
    }
}
