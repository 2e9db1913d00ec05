package com.ss.bytertc.engine.data;

/* Stand-in for the RTC engine SDK (a device-level native library not served here): only what the project calls. */
public enum MuteState {
    MUTE_STATE_OFF,
    MUTE_STATE_ON;

    public int value() {
        return ordinal();
    }
}
