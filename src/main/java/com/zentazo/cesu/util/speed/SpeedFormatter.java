/*
 * Scales a byte rate down to a display number and its unit.
 */
package com.zentazo.cesu.util.speed;

import java.util.Locale;

/**
 * Bytes per second in the largest unit under which the number stays at least 1, 1024 to a step:
 * 4,000,000 gives "3.81" "MB/s".
 */
public class SpeedFormatter {

    private static final String[] UNITS = {"B/s", "KB/s", "MB/s", "GB/s"};

    public static SpeedValue format(long bytesPerSecond) {
        double value = bytesPerSecond;
        int unit = 0;
        // Stops at GB/s, so larger rates stay in GB/s with a number above 1024. An input of 0
        // gives "0.00" "B/s". Locale.US keeps the decimal separator a dot.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new SpeedValue(String.format(Locale.US, "%.2f", value), UNITS[unit]);
    }
}
