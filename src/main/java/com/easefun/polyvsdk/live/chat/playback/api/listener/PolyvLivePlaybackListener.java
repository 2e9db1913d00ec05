/*
 * Callback for a playback request. The parsed entity arrives through success, and failures and
 * retries come through the inherited fail and reconnect.
 */
package com.easefun.polyvsdk.live.chat.playback.api.listener;

import com.easefun.polyvsdk.live.chat.playback.api.entity.TorlevoLivePlaybackEntity;
import com.easefun.polyvsdk.live.chat.util.NetUtilApiListener;

/** Takes what a channel's playback needs. */
public interface PolyvLivePlaybackListener extends NetUtilApiListener {
    void success(TorlevoLivePlaybackEntity playbackEntity);
}
