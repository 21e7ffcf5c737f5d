/*
 * Immutable pair of a formatted number and its unit, both text; no numeric value is kept.
 */
package com.zentazo.cesu.util.speed;

/**
 * A speed as shown: the number and its unit apart, e.g. "3.81" and "MB/s".
 */
public class SpeedValue {

    private final String value;
    private final String unit;

    public SpeedValue(String value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }
}
