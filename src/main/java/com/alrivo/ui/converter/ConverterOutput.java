/*
 * Holds one conversion result: the raw numeric value, the text shown for it, and the unit it is
 * in.
 */
package com.alrivo.ui.converter;

public class ConverterOutput {

    public double value;
    public String formattedNumber;
    public String unit;

    public ConverterOutput(double value, String formattedNumber, String unit) {
        this.value = value;
        this.formattedNumber = formattedNumber;
        this.unit = unit;
    }

}
