/*
 * Callback for a microphone status request. The parsed entity arrives through success, and
 * failures and retries come through the inherited fail and reconnect.
 */
package com.easefun.polyvsdk.live.chat.linkmic.api.listener;

import com.easefun.polyvsdk.live.chat.linkmic.api.entity.TorlevoMicrophoneStatusEntity;
import com.easefun.polyvsdk.live.chat.util.NetUtilApiListener;

/** Takes a room's microphone status. */
public interface PolyvMicrophoneStatusListener extends NetUtilApiListener {
    void success(TorlevoMicrophoneStatusEntity statusEntity);
}
