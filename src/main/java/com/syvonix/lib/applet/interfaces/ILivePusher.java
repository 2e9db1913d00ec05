package com.syvonix.lib.applet.interfaces;

import android.content.Context;
import android.view.View;

import com.syvonix.lib.applet.model.LivePusherParams;
import com.syvonix.lib.applet.model.ShowNativeViewParams;

import java.util.Map;

/**
 * A live-stream pusher the app plugs in (its class is registered under "live-pusher"): builds the
 * camera preview view, takes new parameters, and hands out the handler the page's tasks run on.
 */
public interface ILivePusher {

    /** The parameters the pusher was last created or updated with. */
    LivePusherParams getLivePusherParams();

    /** The native-view parameters the pusher was last created or updated with. */
    ShowNativeViewParams getShowNativeViewParams();

    View onCreateLivePusher(Context context, LivePusherParams params, ShowNativeViewParams showNativeViewParams,
                            Callback callback);

    /** params is null when the update brought no pusher parameters. */
    void onUpdateLivePusher(Context context, LivePusherParams params, ShowNativeViewParams showNativeViewParams,
                            View view);

    EventHandler onCreateEventHandler(Context context, String nativeViewId, View view);

    void onDestroyLivePusher(Context context, String nativeViewId, View view);

    /** Events of the pusher. */
    interface Callback {
        void onStateChange(Map<String, Object> params);

        void onNetStatus(Map<String, Object> params);

        void onError(Map<String, Object> params);

        void onAudioVolumeNotify(Map<String, Object> params);

        void onBgmStart();

        void onBgmProgress(Map<String, Object> params);

        void onBgmComplete();
    }

    /** The page's tasks on the pusher. */
    interface EventHandler {
        void livePusherStart(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherStop(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherPause(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherResume(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherStartPreview(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherStopPreview(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherSwitchCamera(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherToggleTorch(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherSnapshot(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherSetMICVolume(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherPlayBGM(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherPauseBGM(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherResumeBGM(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherStopBGM(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherSetBGMVolume(Map<String, Object> data, INativeView.ICallback callback);
    }

    /** The pusher's current state code, as its state-change events report it. */
    int getState();

    /** The page holding the pusher came back; isInRecording tells whether the screen is being recorded. */
    void onPageResume(boolean isInRecording);

    void onPagePause(boolean isInRecording);

    /** A flag the page side keeps on the pusher under a key. */
    boolean getBooleanValue(String key);

    void setBooleanValue(String key, boolean value);
}
