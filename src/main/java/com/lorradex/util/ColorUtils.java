/*
 * Delegates to Color.parseColor, which throws IllegalArgumentException on text it cannot parse.
 */
package com.lorradex.util;

import android.graphics.Color;

/**
 * Colour parsing.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /**
     * "#RRGGBB" or "#AARRGGBB" to a colour.
     */
    public static int parseColor(String value) {
        return Color.parseColor(value);
    }
}
