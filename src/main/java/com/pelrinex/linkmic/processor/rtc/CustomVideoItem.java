/*
 * Keeps track of which remote users publish a main or screen stream, and which views render which
 * remote user, and binds those views to the engine. getEventHandler wraps the given handler in a
 * proxy. The proxy's publish and unpublish callbacks fill the streams map, and setRemoteCanvas and
 * the subscribeAll loops read that same map. setEngine must come before the view and subscribe
 * calls, because while engine is null they return 0 and do nothing. release detaches every
 * recorded view and then drops the stream state, the proxy and the engine.
 */
package com.pelrinex.linkmic.processor.rtc;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.pelrinex.rtc.vrtc.IPLVRTCEngineEventHandlerProxy;
import com.pelrinex.rtc.vrtc.PLVVRTCEngine;
import com.ss.bytertc.engine.RTCEngine;
import com.ss.bytertc.engine.VideoCanvas;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.handler.IRTCEngineEventHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RTC 远端视频画布管理
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class CustomVideoItem {
    
    /**
     * Keyed by render view, so each view holds at most one canvas. Calling setRemoteCanvas again
     * for the same view replaces its entry.
     */
    public final Map<View, VideoCanvas> canvases = new HashMap<>();
    /**
     * Keyed by uid. An entry appears on the first publish or unpublish event for that uid and is
     * removed only by release, so a user who has unpublished everything keeps an entry with both
     * flags false.
     */
    public final Map<String, StreamState> streams = new HashMap<>();
    
    /**
     * 原始处理器
     */
    public final IRTCEngineEventHandler handler;
    /**
     * 原始事件处理器代理
     */
    @Nullable
    public Object proxy;
    /**
     * 引擎
     */
    @Nullable
    public PLVVRTCEngine engine;

    //region 构造器/组件配置/事件处理
    public CustomVideoItem(@NonNull IRTCEngineEventHandler handler) {
        this.handler = handler;
    }

    public void setEngine(@Nullable PLVVRTCEngine engine) {
        this.engine = engine;
    }

    /**
     * Builds the proxy lazily and caches it, so later calls return the same instance until release
     * sets proxy back to null.
     */
    public IRTCEngineEventHandler getEventHandler() {
        if (proxy != null) {
            return (IRTCEngineEventHandler) proxy;
        }
        return (IRTCEngineEventHandler) (proxy = new IPLVRTCEngineEventHandlerProxy(handler) {

            @Override
            public void onUserPublishScreen(String s, RTCEngine.MediaStreamType mediaStreamType) {
                super.onUserPublishScreen(s, mediaStreamType);
                // Each override calls super before changing local state. Screen events set
                // screenPublished whatever media type they carry.
                setStreamPublished(s, StreamIndex.STREAM_INDEX_SCREEN, true);
            }

            @Override
            public void onUserUnPublishScreen(String s, RTCEngine.MediaStreamType mediaStreamType, IRTCEngineEventHandler.StreamRemoveReason streamRemoveReason) {
                super.onUserUnPublishScreen(s, mediaStreamType, streamRemoveReason);
                setStreamPublished(s, StreamIndex.STREAM_INDEX_SCREEN, false);
            }

            @Override
            public void onUserPublishStream(String uid, RTCEngine.MediaStreamType type) {
                super.onUserPublishStream(uid, type);
                setStreamPublished(uid, StreamIndex.STREAM_INDEX_MAIN, true);
            }

            @Override
            public void onUserUnPublishStream(String s, RTCEngine.MediaStreamType mediaStreamType, IRTCEngineEventHandler.StreamRemoveReason streamRemoveReason) {
                super.onUserUnPublishStream(s, mediaStreamType, streamRemoveReason);
                setStreamPublished(s, StreamIndex.STREAM_INDEX_MAIN, false);
            }
        });
    }

    //endregion

    //region 远端托管
    public int setupRemoteView(View view, int i, String uid) {
        // With no engine, nothing is recorded and 0 is returned.
        if (engine == null) {
            return 0;
        }
        VideoCanvas canvas = new VideoCanvas();
        canvas.renderView = view;
        canvas.uid = uid;
        canvas.renderMode = toRenderMode(i);
        return setRemoteCanvas(canvas);
    }

    public SurfaceView createSurfaceView(Context context) {
        return new SurfaceView(context);
    }

    public TextureView createTextureView(Context context) {
        return new TextureView(context);
    }

    public int subscribeAudio(String uid, boolean mute) {
        if (engine == null) {
            return 0;
        }
        // RTC: 是否停止 订阅音频流
        if (mute) {
            // mute true unsubscribes and false subscribes. The method returns 0 in every case,
            // whatever the engine call does.
            engine.unsubscribeStream(uid, RTCEngine.MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
        } else {
            engine.subscribeStream(uid, RTCEngine.MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
        }
        return 0;
    }

    public int subscribeAllAudio(boolean mute) {
        if (engine == null) {
            return 0;
        }
        // Only users whose main stream is flagged published are touched. Users who publish only a
        // screen stream are skipped.
        for (Map.Entry<String, StreamState> entry : streams.entrySet()) {
            if (entry.getValue().mainPublished) {
                subscribeAudio(entry.getKey(), mute);
            }
        }
        return 0;
    }

    public int subscribeVideo(String uid, boolean mute) {
        if (engine == null) {
            return 0;
        }
        // RTC: 是否停止 订阅视频流
        if (mute) {
            engine.unsubscribeStream(uid, RTCEngine.MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
        } else {
            engine.subscribeStream(uid, RTCEngine.MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
        }
        return 0;
    }

    public int subscribeAllVideo(boolean mute) {
        if (engine == null) {
            return 0;
        }
        for (Map.Entry<String, StreamState> entry : streams.entrySet()) {
            if (entry.getValue().mainPublished) {
                subscribeVideo(entry.getKey(), mute);
            }
        }
        return 0;
    }

    public void removeRemoteView(View view) {
        VideoCanvas canvas = canvases.get(view);
        if (canvas == null) {
            return;
        }
        // Detaches both the main and the screen stream of the canvas's uid, not just this view.
        // Other views bound to the same uid keep their entries in canvases.
        clearRemoteCanvas(canvas.uid);
        canvases.remove(view);
    }

    public void release() {
        // Copies the keys first, because removeRemoteView removes entries from canvases. Iterating
        // keySet directly while removing would throw ConcurrentModificationException.
        List<View> list = new ArrayList<>(canvases.keySet());
        for (View view : list) {
            removeRemoteView(view);
        }
        // The maps are cleared and the engine is dropped only after the loop, since
        // clearRemoteCanvas needs engine to detach each uid.
        streams.clear();
        canvases.clear();
        proxy = null;
        engine = null;
    }

    public final void setStreamPublished(String uid, StreamIndex index, boolean publish) {
        StreamState state = streams.get(uid);
        if (state == null) {
            state = new StreamState();
            state.uid = uid;
        }
        switch (index) {
            case STREAM_INDEX_MAIN:
                state.mainPublished = publish;
                break;
            case STREAM_INDEX_SCREEN:
                state.screenPublished = publish;
                break;
        }
        // Storing the entry every time saves a newly created state. For an existing state the same
        // object is put back.
        streams.put(uid, state);
    }

    public static class StreamState {
        public String uid;
        public boolean mainPublished;
        public boolean screenPublished;

        private StreamState() {}
    }
    //endregion

    //region 功能方法

    public final void clearRemoteCanvas(String uid) {
        if (engine == null) {
            return;
        }
        // A canvas with no view detaches rendering of the uid's main and screen streams.
        engine.setRemoteVideoCanvas(uid, StreamIndex.STREAM_INDEX_MAIN, new VideoCanvas((TextureView) null, 0, uid, false));
        engine.setRemoteVideoCanvas(uid, StreamIndex.STREAM_INDEX_SCREEN, new VideoCanvas((TextureView) null, 0, uid, true));
    }

    public final int setRemoteCanvas(VideoCanvas canvas) {
        if (engine == null) {
            return 0;
        }
        // Picks the stream from the recorded flags. If the uid has screenPublished true, the
        // canvas is bound to the screen index and isScreen becomes true. If the uid has no state,
        // the main index is used and isScreen is left as it was.
        StreamState state = streams.get(canvas.uid);
        StreamIndex index = StreamIndex.STREAM_INDEX_MAIN; // 是否是分享
        if (state != null) {
            boolean screenPublished = state.screenPublished;
            if (screenPublished) {
                index = StreamIndex.STREAM_INDEX_SCREEN;
            }
            canvas.isScreen = screenPublished;
        }
        // The canvas is recorded before the engine call and whatever that call returns, but only
        // when an engine is present.
        canvases.put(canvas.renderView, canvas);
        return engine.setRemoteVideoCanvas(canvas.uid, index, canvas);
    }

    @NonNull
    public final List<VideoCanvas> getCanvasesFor(String uid) {
        List<VideoCanvas> list = new ArrayList<>();
        for (VideoCanvas canvas : canvases.values()) {
            // A null uid matches nothing and yields an empty list.
            if (uid != null && uid.equals(canvas.uid)) {
                list.add(canvas);
            }
        }
        return list;
    }

    public final void removeCanvasesFor(String uid) {
        List<VideoCanvas> list = getCanvasesFor(uid);
        for (VideoCanvas canvas : list) {
            // Re-applies each canvas of the uid through setRemoteCanvas, which chooses main or
            // screen again from the current flags. The entries stay in canvases.
            setRemoteCanvas(canvas);
        }
    }

    /**
     * Only 2 maps to 2. Any other input becomes 1: for example 0 gives 1, and 7 gives 1.
     */
    public final int toRenderMode(int plvRenderMode) {
        switch (plvRenderMode) {
            case 2:
                return 2;
            case 1:
            default:
                return 1;
        }
    }
    //endregion
}
