package com.pelrinex.rtc.vrtc;

import android.content.Context;

import com.ss.bytertc.engine.RTCEngine;
import com.ss.bytertc.engine.VideoCanvas;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.engineimpl.RTCEngineImpl;
import com.ss.bytertc.engine.ext.RTCEngineExt;
import com.ss.bytertc.engine.handler.IRTCEngineEventHandler;

/**
 * The link-mic SDK's handle on one RTC engine.
 */
public class PLVVRTCEngine {
    private final RTCEngine engine;

    private PLVVRTCEngine(RTCEngine engine) {
        this.engine = engine;
    }

    /**
     * Makes the engine of [appId] reporting to [handler]. With [renderOneStreamPerUser] each remote
     * user is drawn once, the screen stream before the camera stream.
     */
    public static PLVVRTCEngine create(Context context, String appId, IRTCEngineEventHandler handler, boolean renderOneStreamPerUser) {
        RTCEngine engine = renderOneStreamPerUser
                ? RTCEngineExt.create(context, appId, handler)
                : new RTCEngineImpl(context, appId, handler, null, null);
        return new PLVVRTCEngine(engine);
    }

    public static void destroyEngine(PLVVRTCEngine engine) {
        if (engine != null) {
            engine.engine.doDestroy();
        }
    }

    /** Destroys the last engine made. */
    public static void destroy() {
        RTCEngine.destroy();
    }

    public int subscribeStream(String uid, RTCEngine.MediaStreamType type) {
        return engine.subscribeStream(uid, type);
    }

    public int unsubscribeStream(String uid, RTCEngine.MediaStreamType type) {
        return engine.unsubscribeStream(uid, type);
    }

    public int setRemoteVideoCanvas(String uid, StreamIndex streamIndex, VideoCanvas canvas) {
        return engine.setRemoteVideoCanvas(uid, streamIndex, canvas);
    }
}
