package com.brivatix.commen.util;

import com.brivatix.common.util.JsonUtils;

import java.lang.reflect.Type;

/**
 * Turns live-room messages (gifts, envelopes, comments) into JSON for the log, and parses the
 * room's JSON commands, through {@link JsonUtils}.
 */
public final class GiftLogHelper {

    private GiftLogHelper() {
    }

    public static String toLogString(Object value) {
        return value == null ? "null" : JsonUtils.toJson(value);
    }

    public static String format(Object value) {
        return toLogString(value);
    }

    public static String mapToMessage(Object value) {
        return toLogString(value);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JsonUtils.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return JsonUtils.fromJson(json, type);
    }
}
