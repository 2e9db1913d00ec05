package com.syvonix.lib.applet.interfaces;

import android.content.Context;
import android.view.View;

import com.syvonix.lib.applet.model.LivePlayerParams;
import com.syvonix.lib.applet.model.ShowNativeViewParams;

import java.util.Map;

/**
 * A live-stream player the app plugs in (its class is registered under "live-player"): builds the
 * player view, takes new parameters, and hands out the handler the page's tasks run on.
 */
public interface ILivePlayer {

    /** The parameters the player was last created or updated with. */
    LivePlayerParams getLivePlayerParams();

    /** The native-view parameters the player was last created or updated with. */
    ShowNativeViewParams getShowNativeViewParams();

    View onCreateLivePlayer(Context context, LivePlayerParams params, ShowNativeViewParams showNativeViewParams,
                            Callback callback);

    /** params is null when the update brought no player parameters. */
    void onUpdateLivePlayer(Context context, LivePlayerParams params, ShowNativeViewParams showNativeViewParams,
                            View view);

    EventHandler onCreateEventHandler(Context context, String nativeViewId, View view);

    void onDestroyLivePlayer(Context context, String nativeViewId, View view);

    /** Events of the player. */
    interface Callback {
        void onAudioVolumeNotify(Map<String, Object> params);

        void onNetStatus(Map<String, Object> params);

        void onStateChange(Map<String, Object> params);

        void onObjectFit(Map<String, Object> params);

        void onFullScreenChange(Map<String, Object> params);

        void onEnterPictureInPicture();

        void onLeavePictureInPicture();
    }

    /** The page's tasks on the player. */
    interface EventHandler {
        void livePlayerPlay(Map<String, Object> data, INativeView.ICallback callback);

        void liveplayerPause(Map<String, Object> data, INativeView.ICallback callback);

        void liveplayerResume(Map<String, Object> data, INativeView.ICallback callback);

        void liveplayerStop(Map<String, Object> data, INativeView.ICallback callback);

        void livePlayerMute(Map<String, Object> data, INativeView.ICallback callback);

        void liveplayerSnapshot(Map<String, Object> data, INativeView.ICallback callback);

        void liveplayerRequestFullScreen(Map<String, Object> data, INativeView.ICallback callback);

        void livePlayerExitFullScreen(Map<String, Object> data, INativeView.ICallback callback);

        void livePlayerExitPictureInPicture(Map<String, Object> data, INativeView.ICallback callback);
    }
}
