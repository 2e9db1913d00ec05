// Stand-in for the playback SDK's video view (its player engine and renderer are not in the tree): a plain frame where the layouts place the picture; it draws nothing itself.
// It keeps the scaling mode asked for and shows or hides the player UI layers laid over it; it
// hands the videos to set up to the player it is given and tells of the player's status and time.
package com.baijiayun.videoplayer.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.baijiayun.download.DownloadModel;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.render.AspectRatio;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class BJYVideoView extends FrameLayout {
    private AspectRatio aspectRatio = AspectRatio.AspectRatio_FIT_PARENT;
    private int componentVisibility = View.VISIBLE;

    public BJYVideoView(Context context) {
        super(context);
    }

    public BJYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BJYVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    /** Shows or hides the player UI layers (the views added over the picture). */
    public void setComponentVisibility(int visibility) {
        componentVisibility = visibility;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }

    public int getComponentVisibility() {
        return componentVisibility;
    }

    private IBJYVideoPlayer player;
    private BJYPlaybackContainer.OnComponentEventListener listener;
    private final PublishSubject<PlayerStatus> status = PublishSubject.create();
    private final PublishSubject<Integer> playingTime = PublishSubject.create();
    private int renderType;
    private String audioCover;

    public void initPlayer(IBJYVideoPlayer player) {
        initPlayer(player, true);
    }

    public void initPlayer(IBJYVideoPlayer player, boolean withDefaultComponents) {
        this.player = player;
        player.addOnPlayerStatusChangeListener(status::onNext);
        player.addOnPlayingTimeChangeListener((time, duration) -> playingTime.onNext(time));
    }

    public Observable<PlayerStatus> getObservableVideoStatus() {
        return status;
    }

    public Observable<Integer> getObservablePlayingTime() {
        return playingTime;
    }

    /** 0: a SurfaceView, 1: a TextureView. */
    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    public void setAudioCover(String url) {
        audioCover = url;
    }

    public void setComponentEventListener(BJYPlaybackContainer.OnComponentEventListener listener) {
        this.listener = listener;
    }

    public void sendCustomEvent(int code, Bundle bundle) {
        if (listener != null) listener.onComponentEvent(code, bundle);
    }

    public void setupOnlineVideoWithId(long videoId, String token) {
        player.setupOnlineVideoWithId(videoId, token);
    }

    public void setupOnlineVideoWithVideoItem(VideoItem item) {
        player.setupOnlineVideoWithVideoItem(item);
    }

    public void setupLocalVideoWithDownloadModel(DownloadModel model) {
        player.setupLocalVideoWithDownloadModel(model);
    }

    public void reset() {
        if (player != null) player.reset();
    }

    public void onDestroy() {
        if (player != null) player.release();
        listener = null;
    }
}
