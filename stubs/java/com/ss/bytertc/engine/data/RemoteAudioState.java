package com.ss.bytertc.engine.data;

/* Stand-in for the RTC engine SDK (a device-level native library not served here): only what the project calls. */
public enum RemoteAudioState {
    REMOTE_AUDIO_STATE_STOPPED,
    REMOTE_AUDIO_STATE_STARTING,
    REMOTE_AUDIO_STATE_DECODING,
    REMOTE_AUDIO_STATE_FROZEN,
    REMOTE_AUDIO_STATE_FAILED;

    public int value() {
        return ordinal();
    }
}
