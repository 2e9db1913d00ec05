package com.ss.bytertc.engine;

/* Stand-in for the RTC engine SDK (a device-level native library not served here): only what the project calls. */
public class SubscribeConfig {
    public boolean isScreen;
    public boolean subVideo;
    public boolean subAudio;
    public int videoIndex;
}
