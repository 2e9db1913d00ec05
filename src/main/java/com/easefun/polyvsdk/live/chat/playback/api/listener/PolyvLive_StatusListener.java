package com.easefun.polyvsdk.live.chat.playback.api.listener;

import com.easefun.polyvsdk.live.chat.util.NetUtilApiListener;

/** Takes whether a channel plays back (not live, with a playback), is live, and is a slides live. */
public interface PolyvLive_StatusListener extends NetUtilApiListener {
    void success(boolean isPlayback, boolean isLiving, boolean isPPT);
}
