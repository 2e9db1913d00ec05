package com.pelrinex.foundationsdk.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * JSON through Gson: reading into a class, a type token or from a tree; writing pretty, plain or
 * without spaces. A text that does not parse gives null rather than an exception.
 */
public final class PLVGsonUtil {
    private static final Gson GSON = new Gson();
    private static final Gson PRETTY = new GsonBuilder().setPrettyPrinting().create();

    private PLVGsonUtil() {
    }

    public static <T> T fromJson(Class<T> type, String json) {
        return fromJson((Type) type, json);
    }

    public static <T> T fromJson(TypeToken<T> token, String json) {
        return fromJson(token.getType(), json);
    }

    public static <T> T fromJson(Class<T> type, JsonElement json) {
        try {
            return json == null ? null : GSON.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            return null;
        }
    }

    public static <T> T fromJson(Type type, String json) {
        if (json == null) return null;
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            return null;
        }
    }

    /** Indented, for logs. */
    public static String toJson(Object value) {
        return PRETTY.toJson(value);
    }

    /** One line. */
    public static String toJsonSimple(Object value) {
        return GSON.toJson(value);
    }

    /** One line; Gson's compact form has no spaces between tokens. */
    public static String toNoSpaceJson(Object value) {
        return GSON.toJson(value);
    }
}
