package com.brivatix.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lenient number parsing for values the server sends as numbers or as text. A null, blank or
 * non-numeric value gives the default (0 unless one is passed); "12.0" parses as 12.
 */
public final class NumberUtils {

    private static final Pattern URL = Pattern.compile("https?://\\S+");
    private static final Pattern PASSWORD = Pattern.compile("[A-Za-z0-9]+");

    private NumberUtils() {
    }

    private static Double toDouble(Object value) {
        if (value == null) return null;
        if (value instanceof Number) return ((Number) value).doubleValue();
        String text = value.toString().trim();
        if (text.isEmpty()) return null;
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Long toLong(Object value) {
        if (value instanceof Number && !(value instanceof Double || value instanceof Float)) {
            return ((Number) value).longValue();
        }
        if (value != null && !(value instanceof Number)) {
            try {
                return Long.parseLong(value.toString().trim());
            } catch (NumberFormatException ignored) {
                // falls back to the decimal parse below
            }
        }
        Double d = toDouble(value);
        return d == null || d.isNaN() ? null : (long) d.doubleValue();
    }

    public static int toInt(Object value) {
        return parseInt(value, 0);
    }

    public static int toInt(Object value, int defaultValue) {
        return parseInt(value, defaultValue);
    }

    public static int parseInt(Object value) {
        return parseInt(value, 0);
    }

    public static int parseInt(Object value, int defaultValue) {
        Long l = toLong(value);
        return l == null ? defaultValue : (int) l.longValue();
    }

    public static int parseIntOrDefault(Object value, int defaultValue) {
        return parseInt(value, defaultValue);
    }

    public static float toFloatOrDefault(Object value) {
        return parseFloat(value, 0f);
    }

    public static int parseNumber(Object value) {
        return parseInt(value, 0);
    }

    public static long parseLong(Object value) {
        return parseLong(value, 0L);
    }

    public static long parseLong(Object value, long defaultValue) {
        Long l = toLong(value);
        return l == null ? defaultValue : l;
    }

    public static float parseFloat(Object value) {
        return parseFloat(value, 0f);
    }

    public static float parseFloat(Object value, float defaultValue) {
        Double d = toDouble(value);
        return d == null ? defaultValue : d.floatValue();
    }

    /**
     * Counts from 10000 up use "w" and from 1000 up "k", with one decimal unless the remainder is
     * below a tenth of the unit: 1050 gives "1k", 1500 "1.5k", 25000 "2.5w". Smaller counts are
     * printed as they are.
     */
    public static String formatCount(Object value) {
        long count = parseLong(value, 0L);
        if (count >= 10000) {
            return count % 10000 < 1000 ? (count / 10000) + "w"
                    : String.format(Locale.US, "%.1f", count / 10000f) + "w";
        }
        if (count >= 1000) {
            return count % 1000 < 100 ? (count / 1000) + "k"
                    : String.format(Locale.US, "%.1f", count / 1000f) + "k";
        }
        return String.valueOf(count);
    }

    public static String parseCount(Object value) {
        return formatCount(value);
    }

    /**
     * Splits a system message into its text (index 0) and the first http(s) link in it (index 1).
     * Without a link the list holds the text alone; a null text gives an empty list.
     */
    public static List<String> splitMessage(String content) {
        List<String> parts = new ArrayList<>();
        if (content == null) return parts;
        Matcher m = URL.matcher(content);
        if (m.find()) {
            String text = (content.substring(0, m.start()) + content.substring(m.end())).trim();
            parts.add(text);
            parts.add(m.group());
        } else {
            parts.add(content);
        }
        return parts;
    }

    /** Letters and digits only; the length is checked by the caller. */
    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }

    /** Reads the whole stream as UTF-8 text and closes it; null when it cannot be read. */
    public static String readStream(InputStream in) {
        if (in == null) return null;
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
