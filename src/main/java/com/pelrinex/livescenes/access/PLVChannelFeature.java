package com.pelrinex.livescenes.access;

import com.google.gson.JsonElement;

/**
 * A feature of a channel, read from the channel's settings: its key there and the value a channel
 * that does not set it has.
 *
 * @param <T> the type of the feature's value
 */
public final class PLVChannelFeature<T> {
    /** 频道是否开启 SIP 电话连线 */
    public static final PLVChannelFeature<Boolean> STREAMER_CHANNEL_SIP_ENABLED =
            new PLVChannelFeature<>("sipEnabled", Boolean.class, false);
    /** 频道的推广设置 */
    public static final PLVChannelFeature<JsonElement> LIVE_PROMOTION_DATA_BEAN =
            new PLVChannelFeature<>("promotion", JsonElement.class, null);

    public final String key;
    public final Class<T> type;
    public final T defaultValue;

    private PLVChannelFeature(String key, Class<T> type, T defaultValue) {
        this.key = key;
        this.type = type;
        this.defaultValue = defaultValue;
    }
}
