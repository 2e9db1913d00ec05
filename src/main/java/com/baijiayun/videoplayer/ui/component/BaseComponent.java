package com.baijiayun.videoplayer.ui.component;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.baijiayun.videoplayer.IBJYVideoPlayer;

/**
 * A layer of the player UI (controller, marquee, outline, ...): its view, made in
 * onCreateComponentView, sits over the video. The container hands it the player and passes it the
 * player's events (onPlayerEvent), the UI's custom events (onCustomEvent) and the events of the
 * other components (onComponentEvent); the component asks the player to play, pause and seek.
 * Each kind of component has its key, set in setKey.
 */
public abstract class BaseComponent {
    protected String key;

    private final Context context;
    private final View view;
    private IBJYVideoPlayer videoPlayer;

    public BaseComponent(Context context) {
        this.context = context;
        setKey();
        view = onCreateComponentView(context);
    }

    public abstract View onCreateComponentView(Context context);

    /** Sets key to the component's name. */
    public abstract void setKey();

    public String getKey() {
        return key;
    }

    public Context getContext() {
        return context;
    }

    public View getView() {
        return view;
    }

    public View findViewById(int id) {
        return view.findViewById(id);
    }

    public IBJYVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    public void setVideoPlayer(IBJYVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    /** An event of the player (status, progress, buffering). */
    public void onPlayerEvent(int code, Bundle bundle) {
    }

    /** An event of the player UI (configuration, drawers to show). */
    public void onCustomEvent(int code, Bundle bundle) {
    }

    /** An event another component sent. */
    public void onComponentEvent(int code, Bundle bundle) {
    }

    public void requestPlay(Bundle bundle) {
        if (videoPlayer != null) {
            videoPlayer.play();
        }
    }

    public void requestPause(Bundle bundle) {
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    /** Seeks to the seconds the bundle holds under "int_data". */
    public void requestSeek(Bundle bundle) {
        if (videoPlayer != null && bundle != null) {
            videoPlayer.seek(bundle.getInt("int_data"));
        }
    }

    public void destroy() {
        videoPlayer = null;
    }
}
