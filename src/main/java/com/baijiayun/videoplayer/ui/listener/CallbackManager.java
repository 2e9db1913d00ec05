/*
 * Holds one process-wide set of optional callbacks that host code registers and player UI code
 * reads back: play progress, errors and status, share and sign-in clicks, drag handling, video
 * list paging and visitor dialog buttons. The single instance comes from a static holder class.
 * Each slot is a public nullable field that can also be read and written through a getter and
 * setter, so readers must null-check before calling. Registrations stay until overwritten or
 * cleared, and clearListener resets only part of them.
 */
package com.baijiayun.videoplayer.ui.listener;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.DialogFragment;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.bean.DragControllerModel;
import com.baijiayun.videoplayer.ui.bean.SignModel;
import com.baijiayun.videoplayer.ui.bean.VideoInfoModel;

import java.util.List;

public class CallbackManager {


    @Nullable
    public Consumer<DragControllerModel> dragConsumer;
    @Nullable
    public ExternalAlbumListener externalAlbumListener;
    @Nullable
    public OnVideoListCallback onVideoListCallback;
    @Nullable
    public OnVideoListRefreshListener onVideoListRefreshListener;
    @Nullable
    public OuterPlayerListener outerPlayerListener;
    @Nullable
    public ShareListener shareListener;
    @Nullable
    public Consumer<SignModel> signModelConsumer;
    @Nullable
    public VisitorListener visitorListener;

    /**
     * Private so the holder's static instance is the only one.
     */
    private CallbackManager() {

    }

    /**
     * Delegates to the holder, whose static field is built when that class is first initialised;
     * JVM class initialisation makes that creation happen once even across threads.
     */
    public static CallbackManager getInstance() {
        return CallbackManager.CallbackManagerHolder.getInstance();
    }


    /**
     * Nulls six of the eight slots. onVideoListCallback and onVideoListRefreshListener keep their
     * values and must be set to null through their setters if they should go too.
     */
    public void clearListener() {
        this.signModelConsumer = null;
        this.shareListener = null;
        this.visitorListener = null;
        this.dragConsumer = null;
        this.outerPlayerListener = null;
        this.externalAlbumListener = null;
    }

    @Nullable
    public Consumer<DragControllerModel> getDragConsumer() {
        return this.dragConsumer;
    }

    @Nullable
    public CallbackManager.ExternalAlbumListener getExternalAlbumListener() {
        return this.externalAlbumListener;
    }

    @Nullable
    public CallbackManager.OnVideoListCallback getOnVideoListCallback() {
        return this.onVideoListCallback;
    }

    @Nullable
    public CallbackManager.OnVideoListRefreshListener getOnVideoListRefreshListener() {
        return this.onVideoListRefreshListener;
    }

    @Nullable
    public CallbackManager.OuterPlayerListener getOuterPlayerListener() {
        return this.outerPlayerListener;
    }

    @Nullable
    public CallbackManager.ShareListener getShareListener() {
        return this.shareListener;
    }

    @Nullable
    public Consumer<SignModel> getSignModelConsumer() {
        return this.signModelConsumer;
    }

    @Nullable
    public CallbackManager.VisitorListener getVisitorListener() {
        return this.visitorListener;
    }


    /**
     * Stores into dragConsumer; the setter name differs from the field, as setSignListener does
     * for signModelConsumer.
     */
    public void setDragListener(Consumer<DragControllerModel> dragConsumer) {
        this.dragConsumer = dragConsumer;
    }

    public void setExternalAlbumListener(CallbackManager.ExternalAlbumListener externalAlbumListener) {
        this.externalAlbumListener = externalAlbumListener;
    }

    public void setOnVideoListCallback(CallbackManager.OnVideoListCallback onVideoListCallback) {
        this.onVideoListCallback = onVideoListCallback;
    }

    public void setOnVideoListRefreshListener(CallbackManager.OnVideoListRefreshListener onVideoListRefreshListener) {
        this.onVideoListRefreshListener = onVideoListRefreshListener;
    }

    public void setOuterPlayerListener(CallbackManager.OuterPlayerListener outerPlayerListener) {
        this.outerPlayerListener = outerPlayerListener;
    }

    public void setShareListener(CallbackManager.ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setSignListener(Consumer<SignModel> signModelConsumer) {
        this.signModelConsumer = signModelConsumer;
    }

    public void setVisitorListener(CallbackManager.VisitorListener visitorListener) {
        this.visitorListener = visitorListener;
    }

    public interface ExternalAlbumListener {
        void onExternalAlbumClick();
    }

    public interface OnVideoListCallback {
        void onDataChange(List<VideoInfoModel> videoList);

        void onLoadNoMoreData();
    }

    public interface OnVideoListRefreshListener {
        void onLoadMore();

        void onRefresh();
    }

    /**
     * Status and error are marked nullable, so implementations must accept null for either.
     */
    public interface OuterPlayerListener {
        void onPlayTimeChanged(int currentTime, int duration);

        void onPlayerError(@Nullable LPError error);

        void onPlayerStatusChanged(@Nullable PlayerStatus status);
    }

    public interface ShareListener {
        void onShareClicked(@Nullable String shareContent);
    }

    /**
     * Both buttons receive the dialog and the player, each possibly null, so a handler can dismiss
     * the dialog or act on playback itself.
     */
    public interface VisitorListener {
        void onNavigateClick(@Nullable DialogFragment dialogFragment, @Nullable IBJYVideoPlayer player);

        void onPositiveClick(@Nullable DialogFragment dialogFragment, @Nullable IBJYVideoPlayer player);
    }

    /**
     * Public, so instance can also be read directly; it is final and never replaced.
     */
    public static class CallbackManagerHolder {
        public static final CallbackManager instance = new CallbackManager();

        public static CallbackManager getInstance() {
            return CallbackManagerHolder.instance;
        }
    }
}
