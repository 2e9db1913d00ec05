// Stand-in for the live SDK's JSON helper (the SDK core is not in the tree): reads a JSON text
// into Gson's tree, as the built UI code asks.
package com.baijiayun.livecore.utils;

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
}
