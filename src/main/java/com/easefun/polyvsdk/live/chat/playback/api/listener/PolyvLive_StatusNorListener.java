package com.easefun.polyvsdk.live.chat.playback.api.listener;

import com.easefun.polyvsdk.live.chat.util.NetUtilApiListener;

/** Takes whether a channel is live, and whether its live is a slides live. */
public interface PolyvLive_StatusNorListener extends NetUtilApiListener {
    void success(boolean isLiving, boolean isPPT);
}
