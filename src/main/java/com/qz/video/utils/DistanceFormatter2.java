package com.qz.video.utils;

import android.content.Context;

import com.brivatix.common.util.NumberUtils;

import java.util.Locale;

/**
 * Distances and counts as the lists show them, the reading of typed quantities, and the split of
 * "country code_number" account tokens.
 */
public final class DistanceFormatter2 {

    private DistanceFormatter2() {
    }

    /** Meters as "850m" or, from 1 km, "1.2km"; nothing for a missing distance. */
    public static String formatDistance(Context context, Object meters) {
        if (meters == null || meters.toString().trim().isEmpty()) return "";
        float value = NumberUtils.parseFloat(meters, -1f);
        if (value < 0) return "";
        if (value < 1000) return Math.round(value) + "m";
        return String.format(Locale.US, "%.1fkm", value / 1000f);
    }

    /** A count with the "k"/"w" units of {@link NumberUtils#formatCount}. */
    public static String formatCount(Context context, Object count) {
        return NumberUtils.formatCount(count);
    }

    /** A typed quantity; empty or not a number gives the default. */
    public static int parseQuantity(String text, int defaultValue) {
        return NumberUtils.parseInt(text, defaultValue);
    }

    public static int parseIntOrDefault(String text, int defaultValue) {
        return NumberUtils.parseInt(text, defaultValue);
    }

    /** "86_13800000000" as {"86", "13800000000"}; a token without "_" stays whole. */
    public static String[] splitPhoneNumber(String token) {
        if (token == null || token.isEmpty()) return new String[0];
        return token.split("_", 2);
    }

    public static String[] splitAccount(String token) {
        return splitPhoneNumber(token);
    }

    public static String[] splitToken(String token) {
        return splitPhoneNumber(token);
    }
}
