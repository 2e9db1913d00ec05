package com.pelrinex.foundationsdk.utils;

import android.graphics.Color;

/**
 * Parsing of values the SDK's servers and layouts give as text.
 */
public class PLVFormatUtils {
    private PLVFormatUtils() {
    }

    /** The color of "#RRGGBB" or "#AARRGGBB"; a text that is not a color gives transparent. */
    public static int parseColor(String colorText) {
        try {
            return Color.parseColor(colorText);
        } catch (IllegalArgumentException | NullPointerException e) {
            return Color.TRANSPARENT;
        }
    }
}
