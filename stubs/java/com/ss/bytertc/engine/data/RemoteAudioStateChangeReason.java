package com.ss.bytertc.engine.data;

/* Stand-in for the RTC engine SDK (a device-level native library not served here): only what the project calls. */
public enum RemoteAudioStateChangeReason {
    REMOTE_AUDIO_STATE_CHANGE_REASON_INTERNAL,
    REMOTE_AUDIO_STATE_CHANGE_REASON_NETWORK_CONGESTION,
    REMOTE_AUDIO_STATE_CHANGE_REASON_NETWORK_RECOVERY,
    REMOTE_AUDIO_STATE_CHANGE_REASON_LOCAL_MUTED,
    REMOTE_AUDIO_STATE_CHANGE_REASON_LOCAL_UNMUTED,
    REMOTE_AUDIO_STATE_CHANGE_REASON_REMOTE_MUTED,
    REMOTE_AUDIO_STATE_CHANGE_REASON_REMOTE_UNMUTED,
    REMOTE_AUDIO_STATE_CHANGE_REASON_REMOTE_OFFLINE;

    public int value() {
        return ordinal();
    }
}
