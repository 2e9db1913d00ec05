package com.easefun.polyvsdk.live.video;

/**
 * Why a live playback failed, as the player tells it.
 */
public class TorlevoLivePlayErrorReason {
    private final String message;

    public TorlevoLivePlayErrorReason(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
