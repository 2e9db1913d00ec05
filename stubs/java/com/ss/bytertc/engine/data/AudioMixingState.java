package com.ss.bytertc.engine.data;

/* Stand-in for the RTC engine SDK (a device-level native library not served here): only what the project calls. */
public enum AudioMixingState {
    AUDIO_MIXING_STATE_PRELOADED,
    AUDIO_MIXING_STATE_PLAYING,
    AUDIO_MIXING_STATE_PAUSED,
    AUDIO_MIXING_STATE_STOPPED,
    AUDIO_MIXING_STATE_FAILED,
    AUDIO_MIXING_STATE_FINISHED;

    public int value() {
        return ordinal();
    }
}
