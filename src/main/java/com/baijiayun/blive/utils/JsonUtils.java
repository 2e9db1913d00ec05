/*
 * Holds one shared Gson instance built in a static initializer. Four custom serializers make
 * BLiveDef's layout mode, role type, fit mode and resolution types write a single JSON primitive
 * taken from one getter, instead of their fields. Any object serialized through gson therefore
 * carries these values in compact form. Only serialization is customized; no deserializers are
 * registered here.
 */
package com.baijiayun.blive.utils;

import com.baijiayun.blive.context.BLiveDef;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class JsonUtils {

    public static final String TAG = "JsonUtils";
    /**
     * Assigned once, when the class is first loaded; it is public and not final.
     */
    public static Gson gson;

    static {
        GsonBuilder builder = new GsonBuilder();
        // Without this, Gson throws IllegalArgumentException when asked to write a NaN or infinite
        // float or double; with it those values are written as NaN, Infinity or -Infinity.
        builder.serializeSpecialFloatingPointValues();
        // registerTypeAdapter binds each serializer to exactly this class; the instances are
        // created here through private constructors, which only code inside JsonUtils can call.
        builder.registerTypeAdapter(BLiveDef.BLiveLayoutMode.class, new BLiveLayoutModeSerializer());
        builder.registerTypeAdapter(BLiveDef.BLiveRoleType.class, new BLiveRoleTypeSerializer());
        builder.registerTypeAdapter(BLiveDef.BLiveFitMode.class, new BLiveFitModeSerializer());
        builder.registerTypeAdapter(BLiveDef.BLiveResolution.class, new BLiveResolutionSerializer());
        gson = builder.create();
    }

    public static class BLiveResolutionSerializer implements JsonSerializer<BLiveDef.BLiveResolution> {

        private BLiveResolutionSerializer() {
        }

        @Override
        public JsonElement serialize(BLiveDef.BLiveResolution src, Type typeOfSrc, JsonSerializationContext context) {
            // The resolution is written as the bare value of getType(), not as a nested JSON
            // object.
            return new JsonPrimitive(src.getType());
        }
    }

    public static class BLiveRoleTypeSerializer implements JsonSerializer<BLiveDef.BLiveRoleType> {

        private BLiveRoleTypeSerializer() {
        }

        @Override
        public JsonElement serialize(BLiveDef.BLiveRoleType src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getType());
        }
    }

    public static class BLiveLayoutModeSerializer implements JsonSerializer<BLiveDef.BLiveLayoutMode> {

        private BLiveLayoutModeSerializer() {
        }

        @Override
        public JsonElement serialize(BLiveDef.BLiveLayoutMode src, Type typeOfSrc, JsonSerializationContext context) {
            // Unlike the resolution and role serializers, layout mode takes its value from
            // getLayout() rather than getType().
            return new JsonPrimitive(src.getLayout());
        }
    }

    public static class BLiveFitModeSerializer implements JsonSerializer<BLiveDef.BLiveFitMode> {

        private BLiveFitModeSerializer() {
        }

        @Override
        public JsonElement serialize(BLiveDef.BLiveFitMode src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getMode());
        }
    }
}
