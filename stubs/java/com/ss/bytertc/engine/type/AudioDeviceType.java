package com.ss.bytertc.engine.type;

/* Stand-in for the RTC engine SDK (a device-level native library not served here): only what the project calls. */
public enum AudioDeviceType {
    AUDIO_DEVICE_TYPE_UNKNOWN,
    AUDIO_DEVICE_TYPE_RENDER_DEVICE,
    AUDIO_DEVICE_TYPE_CAPTURE_DEVICE,
    AUDIO_DEVICE_TYPE_SCREEN_CAPTURE_DEVICE;

    public int value() {
        return ordinal();
    }
}
