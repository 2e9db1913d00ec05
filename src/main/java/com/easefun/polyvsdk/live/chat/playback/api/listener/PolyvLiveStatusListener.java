package com.easefun.polyvsdk.live.chat.playback.api.listener;

import com.easefun.polyvsdk.live.chat.util.NetUtilApiListener;

/**
 * Takes a channel's state: waiting (ended, with a waiting page and no playback), with a playback
 * (ended, with a playback), or live.
 */
public interface PolyvLiveStatusListener extends NetUtilApiListener {
    void success(boolean isWaiting, boolean isPlayback, boolean isLiving);
}
