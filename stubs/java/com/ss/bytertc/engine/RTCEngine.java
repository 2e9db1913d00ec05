package com.ss.bytertc.engine;

import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.handler.IRTCEngineEventHandler;

/* Stand-in for the RTC engine SDK (a device-level native library not served here): only what the project calls. */
/**
 * One RTC engine: the event handler it reports to and the views remote streams are drawn in.
 */
public abstract class RTCEngine {
    public enum MediaStreamType {
        RTC_MEDIA_STREAM_TYPE_AUDIO,
        RTC_MEDIA_STREAM_TYPE_VIDEO,
        RTC_MEDIA_STREAM_TYPE_BOTH
    }

    public enum RangeAudioMode {
        UNKNOWN,
        TEAM,
        WORLD
    }

    private static RTCEngine sInstance;

    protected RTCEngine() {
        sInstance = this;
    }

    /** Destroys the last engine made, if any. */
    public static void destroy() {
        RTCEngine engine = sInstance;
        sInstance = null;
        if (engine != null) engine.doDestroy();
    }

    public abstract void doDestroy();

    public abstract void setRtcEngineEventHandler(IRTCEngineEventHandler handler);

    public abstract int setRemoteVideoCanvas(String uid, StreamIndex streamIndex, VideoCanvas canvas);

    public abstract int subscribeStream(String uid, MediaStreamType type);

    public abstract int unsubscribeStream(String uid, MediaStreamType type);
}
