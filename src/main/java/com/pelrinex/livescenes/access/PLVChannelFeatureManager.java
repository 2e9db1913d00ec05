package com.pelrinex.livescenes.access;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The features of one channel. A feature the channel's settings have not given keeps its default.
 */
public final class PLVChannelFeatureManager {
    private static final Map<String, PLVChannelFeatureManager> MANAGERS = new ConcurrentHashMap<>();

    private final Map<PLVChannelFeature<?>, Object> values = new ConcurrentHashMap<>();

    private PLVChannelFeatureManager() {
    }

    /** The features of [channelId]; one manager per channel. */
    public static PLVChannelFeatureManager onChannel(String channelId) {
        String key = channelId == null ? "" : channelId;
        PLVChannelFeatureManager manager = MANAGERS.get(key);
        if (manager == null) {
            manager = new PLVChannelFeatureManager();
            PLVChannelFeatureManager old = MANAGERS.putIfAbsent(key, manager);
            if (old != null) manager = old;
        }
        return manager;
    }

    public <T> T get(PLVChannelFeature<T> feature) {
        Object value = values.get(feature);
        return value == null ? feature.defaultValue : feature.type.cast(value);
    }

    public boolean isFeatureSupport(PLVChannelFeature<Boolean> feature) {
        return Boolean.TRUE.equals(get(feature));
    }
}
