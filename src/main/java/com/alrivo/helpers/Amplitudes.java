package com.alrivo.helpers;

/**
 * The values the mass seek bars pick from: 0, then a 1-2-5 series. Each seek bar's max in the
 * layout is the last index.
 */
public class Amplitudes {
    private static final double[] VALUES = {
            0, 0.1, 0.2, 0.5, 1, 2, 5, 10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000
    };

    public static double getValue(int index) {
        return VALUES[Math.max(0, Math.min(index, VALUES.length - 1))];
    }

    /** The index of the table value closest to value. */
    public static int getNearestIndex(double value) {
        int nearest = 0;
        for (int i = 1; i < VALUES.length; i++) {
            if (Math.abs(VALUES[i] - value) < Math.abs(VALUES[nearest] - value)) {
                nearest = i;
            }
        }
        return nearest;
    }
}
