package com.ss.bytertc.engine.data;

/* Stand-in for the RTC engine SDK (a device-level native library not served here): only what the project calls. */
public enum AudioPlaybackDevice {
    AUDIO_PLAYBACK_DEVICE_HEADSET,
    AUDIO_PLAYBACK_DEVICE_EARPIECE,
    AUDIO_PLAYBACK_DEVICE_SPEAKERPHONE,
    AUDIO_PLAYBACK_DEVICE_HEADSET_BLUETOOTH,
    AUDIO_PLAYBACK_DEVICE_HEADSET_USB;

    public int value() {
        return ordinal();
    }
}
