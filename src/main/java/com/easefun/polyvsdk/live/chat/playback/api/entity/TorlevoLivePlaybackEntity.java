/*
 * Bundles what a player needs to start either live or playback: the play mode flags, the optional
 * recording and message entities, and the channel entity. The constructor builds a fixed playback
 * parameter set from the channel's userId, channelId, channelSessionId and reportFreq. The channel
 * entity must therefore be non-null and already parsed before this object is built.
 */
package com.easefun.polyvsdk.live.chat.playback.api.entity;

import com.easefun.polyvsdk.live.chat.ppt.api.entity.PolyvLiveMessageEntity;
import com.easefun.polyvsdk.live.video.TorlevoPlaybackParam;

public class TorlevoLivePlaybackEntity {
    /**
     * Play type codes stored in playType, for live and PPT live (11, 12) and playback and PPT
     * playback (13, 14).
     */
    public static final int PLAYTYPE_LIVE = 11;
    public static final int PLAYTYPE_PPT_LIVE = 12;
    public static final int PLAYTYPE_PLAYBACK = 13;
    public static final int PLAYTYPE_PPT_PLAYBACK = 14;

    /**
     * 是否播放直播
     */
    public boolean isLiving;
    /**
     * 播放类型：直播、回放
     */
    public int playType;
    /**
     * 默认为null，直播情况下该值为null
     * 回放时，如果用户在ppt直播或ppt回放则为ppt信息, 如果不是在ppt直播或ppt回放则为null
     */
    @Deprecated
    public PolyvLiveMessageEntity liveMessageEntity;
    /**
     * 回放时资源信息，默认为null，直播情况下该值为null，回放时根据回看列表信息表项选择后赋值
     */
    public TorlevoLiveRecordFilesEntity recordFilesEntity;
    public final TorlevoLiveChannelJsonEntity channelJsonEntity;

    public final TorlevoPlaybackParam playbackParam;

    public TorlevoLivePlaybackEntity(TorlevoLiveChannelJsonEntity channelJsonEntity) {
        this.channelJsonEntity = channelJsonEntity;
        // Besides the channel values it passes 0L and three SDK identifier strings; none of the
        // channel entity's writable fields are passed, so later changes to them leave
        // playbackParam as built.
        this.playbackParam = TorlevoPlaybackParam.with(channelJsonEntity.userId, channelJsonEntity.channelId, 0L, channelJsonEntity.channelSessionId, channelJsonEntity.reportFreq, "torlevo-live-android-sdk", "2.5.0-20180905", "torlevo-live-android-sdk-2.5.0-20180905");
    }

    @Override
    public String toString() {
        return "TorlevoLivePlaybackEntity{" +
                "playType=" + playType +
                ", isLiving=" + isLiving +
                ", liveMessageEntity=" + liveMessageEntity +
                ", recordFilesEntity=" + recordFilesEntity +
                ", channelJsonEntity=" + channelJsonEntity +
                '}';
    }
}
