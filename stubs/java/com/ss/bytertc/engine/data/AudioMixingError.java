package com.ss.bytertc.engine.data;

/* Stand-in for the RTC engine SDK (a device-level native library not served here): only what the project calls. */
public enum AudioMixingError {
    AUDIO_MIXING_ERROR_OK,
    AUDIO_MIXING_ERROR_PRELOAD_FAILED,
    AUDIO_MIXING_ERROR_START_FAILED,
    AUDIO_MIXING_ERROR_ID_NOT_FOUND,
    AUDIO_MIXING_ERROR_SET_POSITION_FAILED,
    AUDIO_MIXING_ERROR_INVALID_VOLUME;

    public int value() {
        return ordinal();
    }
}
