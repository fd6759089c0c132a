/*
 * Float parsing that returns the caller's fallback when the text is null or not a number.
 */
package com.lorradex.ry;

/**
 * Number parsing with a fallback.
 */
public final class NumberUtils {
    private NumberUtils() {
    }

    public static float parseFloat(String value, float fallback) {
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException | NullPointerException e) {
            return fallback;
        }
    }
}
