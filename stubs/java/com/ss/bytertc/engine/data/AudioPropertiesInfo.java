package com.ss.bytertc.engine.data;

/* Stand-in for the RTC engine SDK (a device-level native library not served here): only what the project calls. */
/** The loudness of a stream: linear 0..255 and non-linear 0..255. */
public class AudioPropertiesInfo {
    public int linearVolume;
    public int nonlinearVolume;
}
