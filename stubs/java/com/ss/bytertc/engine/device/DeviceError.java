package com.ss.bytertc.engine.device;

/* Stand-in for the RTC engine SDK (a device-level native library not served here): only what the project calls. */
public enum DeviceError {
    DEVICE_ERROR_OK,
    DEVICE_ERROR_NO_PERMISSION,
    DEVICE_ERROR_DEVICE_BUSY,
    DEVICE_ERROR_DEVICE_FAILURE,
    DEVICE_ERROR_DEVICE_NOT_FOUND,
    DEVICE_ERROR_DEVICE_DISCONNECTED;

    public int value() {
        return ordinal();
    }
}
