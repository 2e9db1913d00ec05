// Stand-in for the media format of the live-class provider's player engine (native, not on this
// machine): the values a track reports, by key.
package com.easefun.polyv.mediasdk.player.misc;

import java.util.HashMap;
import java.util.Map;

public class IjkMediaFormat {
    private final Map<String, Object> values = new HashMap<>();

    public IjkMediaFormat set(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    /** Throws when the key is absent or not a number. */
    public int getInteger(String key) {
        Object value = values.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value == null) {
            throw new IllegalArgumentException("no value for " + key);
        }
        return Integer.parseInt(value.toString());
    }
}
