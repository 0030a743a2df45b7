/*
 * Forwards each parse call, with or without a default, to NumberUtils and adds no checks of its
 * own.
 */
package com.brivatix.commen.util;

import com.brivatix.common.util.NumberUtils;

/**
 * The live module's name for {@link NumberUtils}: the same lenient parsing.
 */
public final class NumberUtil {

    /**
     * The private constructor keeps callers to the static methods.
     */
    private NumberUtil() {
    }

    public static int parseInt(Object value) {
        return NumberUtils.parseInt(value);
    }

    public static int parseInt(Object value, int defaultValue) {
        return NumberUtils.parseInt(value, defaultValue);
    }

    public static int toInt(Object value) {
        return NumberUtils.toInt(value);
    }

    public static int toInt(Object value, int defaultValue) {
        return NumberUtils.toInt(value, defaultValue);
    }

    /**
     * toLong goes through NumberUtils.parseLong, so it gives the same result as parseLong with one
     * argument.
     */
    public static long toLong(Object value) {
        return NumberUtils.parseLong(value);
    }

    public static long parseLong(Object value) {
        return NumberUtils.parseLong(value);
    }

    public static long parseLong(Object value, long defaultValue) {
        return NumberUtils.parseLong(value, defaultValue);
    }
}
