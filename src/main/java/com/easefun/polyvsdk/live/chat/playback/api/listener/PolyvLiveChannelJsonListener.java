/*
 * Callback for a channel settings request. The parsed entity arrives through success, and failures
 * and retries come through the inherited fail and reconnect.
 */
package com.easefun.polyvsdk.live.chat.playback.api.listener;

import com.easefun.polyvsdk.live.chat.playback.api.entity.TorlevoLiveChannelJsonEntity;
import com.easefun.polyvsdk.live.chat.util.NetUtilApiListener;

/** Takes a channel's settings. */
public interface PolyvLiveChannelJsonListener extends NetUtilApiListener {
    void success(TorlevoLiveChannelJsonEntity channelJsonEntity);
}
