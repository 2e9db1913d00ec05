// Stand-in for the live-class SDK's playback JSON helper (the SDK core is not in the tree): Gson.
package com.baijiayun.playback.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class PBJsonUtils {
    public static Gson gson = new Gson();

    /** [json] read as [type]; null when it is not JSON of that shape. */
    @SuppressWarnings("unchecked")
    public static <T> T parseString(String json, Type type) {
        try {
            return (T) gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toString(Object value) {
        return gson.toJson(value);
    }
}
