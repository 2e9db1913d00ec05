// Stand-in for the live SDK's JSON helper (the SDK core is not in the tree): reads a JSON text
// into Gson's tree, as the built UI code asks.
package com.baijiayun.livecore.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class LPJsonUtils {
    /** The JSON object [json] holds; an empty object when it holds none or is not JSON. */
    public static JsonObject toJsonObject(String json) {
        try {
            com.google.gson.JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static final Gson GSON = new Gson();

    /** [value] as a JSON object: itself when it is one, parsed when it is JSON text, else Gson's tree of it. */
    public static JsonObject toJsonObject(Object value) {
        if (value instanceof JsonObject) {
            return (JsonObject) value;
        }
        if (value instanceof String) {
            return toJsonObject((String) value);
        }
        JsonElement element = GSON.toJsonTree(value);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /** [value] written as JSON text. */
    public static String toString(Object value) {
        return GSON.toJson(value);
    }

    /** [json] read as [type]; null when it is not JSON of that shape. */
    public static <T> T parseString(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** [json] read as [type]; null when it does not fit. */
    public static <T> T parseJsonObject(JsonObject json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
