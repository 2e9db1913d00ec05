package com.ss.bytertc.engine.data;

/* Stand-in for the RTC engine SDK (a device-level native library not served here): only what the project calls. */
public class LocalAudioPropertiesInfo {
    public StreamIndex streamIndex;
    public AudioPropertiesInfo audioPropertiesInfo;
}
