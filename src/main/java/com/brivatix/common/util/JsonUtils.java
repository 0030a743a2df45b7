/*
 * Wraps one shared Gson behind static helpers. toJson serialises any value, and the two fromJson
 * overloads parse text into a class or into a generic Type, logging a parse failure through
 * LogUtils.error instead of throwing it. fromJsonWithType only forwards to the Type overload.
 */
package com.brivatix.common.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson in one place. A null or blank text, or one that does not parse, gives null.
 */
public final class JsonUtils {

    public static final JsonUtils INSTANCE = new JsonUtils();

    /**
     * Gson instances are thread-safe, so this single one serves every caller.
     */
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static <T> String toJson(T value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null || json.trim().isEmpty()) return null;
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            // The log line names the target class, so a failed parse can be traced to its model.
            LogUtils.error("JsonUtils", "fromJson " + clazz.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        if (json == null || json.trim().isEmpty()) return null;
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            LogUtils.error("JsonUtils", "fromJson " + type + ": " + e.getMessage());
            return null;
        }
    }

    public static <T> T fromJsonWithType(String json, Type type) {
        return fromJson(json, type);
    }
}
