package com.ss.bytertc.engine.device;

/* Stand-in for the RTC engine SDK (a device-level native library not served here): only what the project calls. */
public enum DeviceType {
    DEVICE_TYPE_UNKNOWN,
    DEVICE_TYPE_AUDIO_RENDER,
    DEVICE_TYPE_AUDIO_CAPTURE,
    DEVICE_TYPE_VIDEO_RENDER,
    DEVICE_TYPE_VIDEO_CAPTURE;

    public int value() {
        return ordinal();
    }
}
