package com.ss.bytertc.engine.device;

/* Stand-in for the RTC engine SDK (a device-level native library not served here): only what the project calls. */
public enum DeviceState {
    DEVICE_STATE_STARTED,
    DEVICE_STATE_STOPPED,
    DEVICE_STATE_RUNTIME_ERROR,
    DEVICE_STATE_ADDED,
    DEVICE_STATE_REMOVED;

    public int value() {
        return ordinal();
    }
}
