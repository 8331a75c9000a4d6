/*
 * Formats and parses numbers with the default-locale NumberFormat, so text written by setText
 * reads back through parseDouble.
 */
package com.alrivo.helpers;

import android.widget.EditText;

import java.text.NumberFormat;
import java.text.ParseException;

public class FormatHelper {

    public static String formatNumber(double number) {
        return NumberFormat.getInstance().format(number);
    }

    public static void setText(EditText field, double value) {
        NumberFormat nf = NumberFormat.getInstance();
        // Display keeps at most three decimals; for example, 2.34567 shows as 2.346 in a
        // period-decimal locale.
        nf.setMaximumFractionDigits(3);
        field.setText(nf.format(value));
    }

    public static double parseDouble(String input, double defaultValue) {
        try {
            // parse reads a leading number, so "12abc" yields 12, while text with no number gives
            // defaultValue.
            return NumberFormat.getInstance().parse(input).doubleValue();
        } catch (ParseException e) {
            return defaultValue;
        }
    }

    public static double parseDouble(EditText input, double defaultValue) {
        return parseDouble(input.getText().toString(), defaultValue);
    }
}
