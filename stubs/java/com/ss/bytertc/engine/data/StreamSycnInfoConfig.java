package com.ss.bytertc.engine.data;

/* Stand-in for the RTC engine SDK (a device-level native library not served here): only what the project calls. */
public class StreamSycnInfoConfig {
    public StreamIndex streamIndex;
    public int repeatCount;
    public SyncInfoStreamType streamType;

    public enum SyncInfoStreamType {
        SYNC_INFO_STREAM_TYPE_AUDIO
    }
}
