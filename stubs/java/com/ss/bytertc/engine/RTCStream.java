package com.ss.bytertc.engine;

/* Stand-in for the RTC engine SDK (a device-level native library not served here): only what the project calls. */
public class RTCStream {
    public String userId;
    public boolean isScreen;
    public boolean hasVideo;
    public boolean hasAudio;
}
