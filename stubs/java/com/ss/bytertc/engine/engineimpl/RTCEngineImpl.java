/*
 * Where the SDK engine sends, receives and draws media, this one only records state: it ignores
 * the EGL context and parameters, keeps canvases under keys like "u1/STREAM_INDEX_MAIN", keeps
 * per-user subscription sets, and never calls its handler. After doDestroy, the three
 * int-returning calls give -1.
 */
package com.ss.bytertc.engine.engineimpl;

import android.content.Context;

import com.ss.bytertc.engine.RTCEngine;
import com.ss.bytertc.engine.VideoCanvas;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.handler.IRTCEngineEventHandler;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/* Stand-in for the RTC engine SDK (a device-level native library not served here): only what the project calls. */
/**
 * The engine without media: it keeps the handler and the canvas bound to each remote stream; a
 * canvas without a view unbinds the stream.
 */
public class RTCEngineImpl extends RTCEngine {
    protected final Context context;
    protected final String appId;
    private IRTCEngineEventHandler handler;
    private final Map<String, VideoCanvas> remoteCanvases = new HashMap<>();
    private final Map<String, Set<MediaStreamType>> subscriptions = new HashMap<>();
    private boolean destroyed;

    public RTCEngineImpl(Context context, String appId, IRTCEngineEventHandler handler, Object eglContext, JSONObject parameters) {
        this.context = context;
        this.appId = appId;
        this.handler = handler;
    }

    @Override
    public void doDestroy() {
        destroyed = true;
        remoteCanvases.clear();
        subscriptions.clear();
        handler = null;
    }

    @Override
    public void setRtcEngineEventHandler(IRTCEngineEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public int setRemoteVideoCanvas(String uid, StreamIndex streamIndex, VideoCanvas canvas) {
        if (destroyed || uid == null || streamIndex == null) return -1;
        String key = uid + "/" + streamIndex.name();
        if (canvas == null || canvas.renderView == null) {
            remoteCanvases.remove(key);
        } else {
            remoteCanvases.put(key, canvas);
        }
        return 0;
    }

    /** Subscribes to a remote user's audio, video or both. */
    @Override
    public int subscribeStream(String uid, MediaStreamType type) {
        if (destroyed || uid == null || type == null) return -1;
        Set<MediaStreamType> kinds = subscriptions.get(uid);
        if (kinds == null) {
            kinds = EnumSet.noneOf(MediaStreamType.class);
            subscriptions.put(uid, kinds);
        }
        if (type == MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH) {
            kinds.add(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
            kinds.add(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
        } else {
            kinds.add(type);
        }
        return 0;
    }

    @Override
    public int unsubscribeStream(String uid, MediaStreamType type) {
        if (destroyed || uid == null || type == null) return -1;
        Set<MediaStreamType> kinds = subscriptions.get(uid);
        if (kinds == null) return 0;
        if (type == MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH) {
            kinds.clear();
        } else {
            kinds.remove(type);
        }
        if (kinds.isEmpty()) subscriptions.remove(uid);
        return 0;
    }
}
