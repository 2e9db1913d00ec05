/*
 * Wraps the engine so each remote user shows at most one video, preferring the screen stream over
 * the main stream. EngineEventProxy turns publish and unpublish events into posts on the
 * main-thread handler. Each post updates that user's UserItem in mUserStore and calls
 * renderForUser. renderForUser binds the stored canvas to the chosen stream and an empty canvas to
 * the other. Canvas calls from the app are intercepted the same way, so all store access and
 * rebinding stay on the main thread.
 */
package com.ss.bytertc.engine.ext;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ss.bytertc.engine.RTCEngine;
import com.ss.bytertc.engine.VideoCanvas;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.engineimpl.RTCEngineImpl;
import com.ss.bytertc.engine.handler.IRTCEngineEventHandler;

import java.util.HashMap;

/**
 * RTCEngine Ext Implement for user app
 *
 * 为了保证用户层对每个远端用户的主流、屏幕流只渲染一路，实现如下逻辑：
 * 1. 根据远端推流事件记录远端推流情况，未渲染时 item.stream 为 null
 * 2. 优先渲染屏幕流：此时的 item.stream 为 STREAM_INDEX_SCREEN
 * 3. 无屏幕流时渲染主流：此时的 item.stream 为 STREAM_INDEX_MAIN
 *
 * 所有涉及用户状态的操作都在主线程进行，以避免多线程下可能导致的异常
 */
public final class RTCEngineExt extends RTCEngineImpl {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final HashMap<String, UserItem> mUserStore = new HashMap<>();

    @Nullable
    private IRTCEngineEventHandler mProxyHandler;

    public static RTCEngine create(@NonNull Context context,
                                   @NonNull String appId,
                                   @NonNull IRTCEngineEventHandler handler) {
        return new RTCEngineExt(context, appId, handler);
    }

    private RTCEngineExt(Context context, String appId, @Nullable IRTCEngineEventHandler handler) {
        // The proxy given to super here is replaced on the next line by an EngineEventProxy, which
        // is the one whose overrides update user state.
        super(context, appId, new InternalEngineEventProxy(handler), null, null);
        setRtcEngineEventHandler(handler);
    }

    @Override
    public void doDestroy() {
        super.doDestroy();
        mUserStore.clear();
        // Dropping pending posts keeps a queued lambda from recreating entries in the just-cleared
        // store after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 获取远端用户状态控制对象。
     *
     * @note 该方法获取与远端用户事件相关的状态对象，不允许在主线程之外的线程调用该方法修改状态对象。
     *
     * @param userId 用户 ID
     *
     * @return 该用户的状态对象，不存在时新建并保存。
     */
    @MainThread
    @NonNull
    public UserItem getUserItem(@NonNull String userId) {
        // Any event for an unknown user creates an entry; only onUserLeave removes it, so entries
        // persist across unpublish.
        UserItem item = mUserStore.get(userId);
        if (item == null) {
            item = new UserItem(userId);
            mUserStore.put(userId, item);
        }
        return item;
    }

    /**
     * 移除远端用户状态控制对象。
     *
     * @note 不允许在主线程之外的线程调用该方法修改状态对象。
     *
     * @param userId 用户 ID
     */
    @MainThread
    public void removeUserItem(@NonNull String userId) {
        mUserStore.remove(userId);
    }

    /**
     * 渲染远端用户视频。
     *
     * @note 不允许在主线程之外的线程调用该方法修改状态对象。
     *
     * @param item 远端用户状态控制对象 {@link UserItem}
     */
    @MainThread
    public void renderForUser(@NonNull UserItem item) {
        renderForUser(item, false);
    }

    @Override
    public int setRemoteVideoCanvas(@NonNull String uid, @NonNull StreamIndex streamIndex, @NonNull VideoCanvas canvas) {
        // The canvas is only recorded here and applied later on the main thread, so the 0 returned
        // does not reflect the engine's result. The streamIndex argument is not used, because
        // renderForUser chooses the stream.
        mHandler.post(() -> {
            UserItem item = getUserItem(uid);
            item.canvas = canvas;
            // Passing true forces a rebind even when the rendered stream is unchanged, since the
            // canvas itself may be new.
            renderForUser(item, true);
        });
        return 0;
    }

    @Override
    public void setRtcEngineEventHandler(@Nullable IRTCEngineEventHandler handler) {
        mProxyHandler = new EngineEventProxy(handler);
        super.setRtcEngineEventHandler(mProxyHandler);
    }

    @MainThread
    public void renderForUser(@NonNull UserItem item, boolean vcMayChange) {
        VideoCanvas vc = item.canvas;
        String userId = item.userId;
        // Example: a user with a canvas but no video published, or with published video but no
        // canvas yet, leaves here; both indices are unbound only if something was rendered before.
        if (vc == null || (!item.hasScreenSteam && !item.hasMainStream)) {
            // 没有 VideoCanvas 或者没有主流或者屏幕流
            if (item.stream != null) {
                // 无主流且无屏幕流且被渲染，需要置空
                item.stream = null;
                VideoCanvas emptyVC = emptyCanvas(userId);
                super.setRemoteVideoCanvas(userId, StreamIndex.STREAM_INDEX_SCREEN, emptyVC);
                super.setRemoteVideoCanvas(userId, StreamIndex.STREAM_INDEX_MAIN, emptyVC);
            }
            return;
        }

        // Screen wins when both flags are set. Example trace: main is published, so stream becomes
        // MAIN; then screen is published, so stream becomes SCREEN and main gets an empty canvas.
        // When screen is unpublished, the check below falls through and main is bound again.
        if (item.hasScreenSteam) {
            // 有屏幕流
            if (!vcMayChange && item.stream == StreamIndex.STREAM_INDEX_SCREEN) {
                // 屏幕流的 streamIndex 未变，VideoCanvas 后续无更新
                return;
            }
            // 需要更新 VideoCanvas 并订阅屏幕流
            StreamIndex stream = StreamIndex.STREAM_INDEX_SCREEN;
            item.stream = stream;
            // Main is unbound before screen is bound, so the user's two streams are never shown at
            // once.
            super.setRemoteVideoCanvas(userId, StreamIndex.STREAM_INDEX_MAIN, emptyCanvas(userId));
            super.setRemoteVideoCanvas(userId, stream, item.canvas);
            return;
        }

        // hasMainStream -> 有主流
        if (!vcMayChange && item.stream == StreamIndex.STREAM_INDEX_MAIN) {
            // 主流的 streamIndex 未变，VideoCanvas 后续无更新
            return;
        }
        // 需要更新 VideoCanvas 并订阅主流
        StreamIndex stream = StreamIndex.STREAM_INDEX_MAIN;
        // Reached only when hasMainStream is true and hasScreenSteam is false, because the earlier
        // branches have already returned.
        item.stream = stream;
        super.setRemoteVideoCanvas(userId, StreamIndex.STREAM_INDEX_SCREEN, emptyCanvas(userId));
        super.setRemoteVideoCanvas(userId, stream, item.canvas);
    }

    /**
     * Each override calls super first and only then posts its state change, so the rendering work
     * runs later on the main thread.
     */
    public class EngineEventProxy extends InternalEngineEventProxy {
        public EngineEventProxy(@Nullable IRTCEngineEventHandler subject) {
            super(subject);
        }

        @Override
        public void onUserLeave(final String uid, int reason) {
            super.onUserLeave(uid, reason);
            // The removal is posted, so it runs after any updates for this user that were queued
            // earlier.
            mHandler.post(() -> outer().removeUserItem(uid));
        }

        @Override
        public void onUserPublishScreen(String uid, RTCEngine.MediaStreamType type) {
            super.onUserPublishScreen(uid, type);
            // Audio-only publications are ignored, so only BOTH or VIDEO types change the stream
            // flags.
            if (type != RTCEngine.MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH
                    && type != RTCEngine.MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO) {
                return;
            }
            mHandler.post(() -> {
                UserItem item = outer().getUserItem(uid);
                item.hasScreenSteam = true;
                outer().renderForUser(item);
            });
        }

        @Override
        public void onUserPublishStream(String uid, RTCEngine.MediaStreamType type) {
            super.onUserPublishStream(uid, type);
            if (type != RTCEngine.MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH
                    && type != RTCEngine.MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO) {
                return;
            }
            mHandler.post(() -> {
                UserItem item = outer().getUserItem(uid);
                item.hasMainStream = true;
                outer().renderForUser(item);
            });
        }

        @Override
        public void onUserUnPublishScreen(String uid, RTCEngine.MediaStreamType type, IRTCEngineEventHandler.StreamRemoveReason reason) {
            super.onUserUnPublishScreen(uid, type, reason);
            if (type != RTCEngine.MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH
                    && type != RTCEngine.MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO) {
                return;
            }
            mHandler.post(() -> {
                UserItem item = outer().getUserItem(uid);
                item.hasScreenSteam = false;
                outer().renderForUser(item);
            });
        }

        @Override
        public void onUserUnPublishStream(String uid, RTCEngine.MediaStreamType type, IRTCEngineEventHandler.StreamRemoveReason reason) {
            super.onUserUnPublishStream(uid, type, reason);
            if (type != RTCEngine.MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH
                    && type != RTCEngine.MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO) {
                return;
            }
            mHandler.post(() -> {
                UserItem item = outer().getUserItem(uid);
                item.hasMainStream = false;
                outer().renderForUser(item);
            });
        }

        private RTCEngineExt outer() {
            return RTCEngineExt.this;
        }
    }

    @NonNull
    public static VideoCanvas emptyCanvas(final String userId) {
        // A canvas with a null view is what renderForUser passes to unbind an index it is not
        // rendering.
        return new VideoCanvas((TextureView)null, 0, userId, false);
    }
}
