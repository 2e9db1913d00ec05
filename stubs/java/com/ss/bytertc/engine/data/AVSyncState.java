package com.ss.bytertc.engine.data;

/* Stand-in for the RTC engine SDK (a device-level native library not served here): only what the project calls. */
public enum AVSyncState {
    AV_SYNC_STATE_STREAM_SYNC_BEGIN,
    AV_SYNC_STATE_AUDIO_STREAM_REMOVE,
    AV_SYNC_STATE_VIDEO_STREAM_REMOVE,
    AV_SYNC_STATE_SET_AV_SYNC_STREAM_ID;

    public int value() {
        return ordinal();
    }
}
