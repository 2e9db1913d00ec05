package com.ss.bytertc.engine.type;

/* Stand-in for the RTC engine SDK (a device-level native library not served here): only what the project calls. */
public enum VideoDeviceType {
    VIDEO_DEVICE_TYPE_UNKNOWN,
    VIDEO_DEVICE_TYPE_RENDER_DEVICE,
    VIDEO_DEVICE_TYPE_CAPTURE_DEVICE,
    VIDEO_DEVICE_TYPE_SCREEN_CAPTURE_DEVICE;

    public int value() {
        return ordinal();
    }
}
