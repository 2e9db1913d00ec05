package com.easefun.polyvsdk.live.chat.playback.api.listener;

import com.easefun.polyvsdk.live.chat.util.NetUtilApiListener;

/** Takes whether a stream is live. */
public interface PolyvLiveStatusNorListener extends NetUtilApiListener {
    void success(boolean isLiving);
}
