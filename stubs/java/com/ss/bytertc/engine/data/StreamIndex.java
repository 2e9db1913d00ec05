package com.ss.bytertc.engine.data;

/* Stand-in for the RTC engine SDK (a device-level native library not served here): only what the project calls. */
public enum StreamIndex {
    STREAM_INDEX_MAIN,
    STREAM_INDEX_SCREEN;

    public int value() {
        return ordinal();
    }
}
