package com.ss.bytertc.engine.data;

/* Stand-in for the RTC engine SDK (a device-level native library not served here): only what the project calls. */
public enum LocalAudioStreamError {
    LOCAL_AUDIO_STREAM_ERROR_OK,
    LOCAL_AUDIO_STREAM_ERROR_FAILURE,
    LOCAL_AUDIO_STREAM_ERROR_DEVICE_NO_PERMISSION,
    LOCAL_AUDIO_STREAM_ERROR_DEVICE_BUSY,
    LOCAL_AUDIO_STREAM_ERROR_RECORD_FAILURE,
    LOCAL_AUDIO_STREAM_ERROR_ENCODE_FAILURE;

    public int value() {
        return ordinal();
    }
}
