package com.ss.bytertc.engine.data;

/* Stand-in for the RTC engine SDK (a device-level native library not served here): only what the project calls. */
public enum LocalAudioStreamState {
    LOCAL_AUDIO_STREAM_STATE_STOPPED,
    LOCAL_AUDIO_STREAM_STATE_RECORDING,
    LOCAL_AUDIO_STREAM_STATE_ENCODING,
    LOCAL_AUDIO_STREAM_STATE_FAILED;

    public int value() {
        return ordinal();
    }
}
