package com.ss.bytertc.engine;

/* Stand-in for the RTC engine SDK (a device-level native library not served here): only what the project calls. */
public enum SubscribeState {
    SUBSCRIBE_STATE_SUCCESS,
    SUBSCRIBE_STATE_FAILED_NOT_IN_ROOM,
    SUBSCRIBE_STATE_FAILED_STREAM_NOT_FOUND,
    SUBSCRIBE_STATE_FAILED_OVER_LIMIT;

    public int value() {
        return ordinal();
    }
}
