package com.ss.bytertc.engine.data;

/* Stand-in for the RTC engine SDK (a device-level native library not served here): only what the project calls. */
public enum AudioRoute {
    AUDIO_ROUTE_DEFAULT,
    AUDIO_ROUTE_HEADSET,
    AUDIO_ROUTE_EARPIECE,
    AUDIO_ROUTE_SPEAKERPHONE,
    AUDIO_ROUTE_HEADSET_BLUETOOTH,
    AUDIO_ROUTE_HEADSET_USB;

    public int value() {
        return ordinal();
    }
}
