/*
 * Shows another user's media stream in the speakers' list as a frame with name and award labels
 * and, while its video is shown, a surface placed under them. Video and audio state come from the
 * current IMediaModel, except that this user's own closing of the video hides it.
 * refreshPlayable() asks the room's player to play video into the surface, play audio only, or
 * close the stream. The identity is built from the user id (with a "_1" suffix for external
 * sources, "-1" for mixed streams); ItemPositionHelper looks items up by it and compares it with
 * the presenter. The constructor registers a full-screen observer with no lifecycle owner, and
 * onRemove() stops play and unregisters it.
 */
package com.baijiayun.liveuibase.speaklist.item;

import android.view.Gravity;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;
import com.baijiayun.liveuibase.speaklist.BaseSwitchItem;
import com.baijiayun.liveuibase.speaklist.Playable;
import com.baijiayun.liveuibase.speaklist.SpeakItemType;
import com.baijiayun.liveuibase.speaklist.Switchable;
import com.baijiayun.liveuibase.speaklist.SwitchableType;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

import kotlin.Pair;

/**
 * Another speaker's stream among the speakers: its picture (while its video is on and this user
 * has not closed it), or only its sound, with the speaker's name and awards.
 */
public class RemoteItem extends BaseSwitchItem implements Playable, LifecycleObserver {
    private final FrameLayout container;
    private final TextView nameView;
    private final TextView awardView;
    /**
     * The model can be replaced through setMediaModel. Every state query reads whichever model is
     * current, so setting a new one replays nothing until refreshPlayable is called.
     */
    private IMediaModel mediaModel;
    private SurfaceView remoteVideoView;
    private boolean screenState = true;
    /**
     * When true, hasVideo is false even though the stream sends video.
     */
    private boolean videoCloseByUser;
    private final Observer<Pair<Boolean, Switchable>> fullScreenObserver;

    public RemoteItem(ViewGroup rootView, IMediaModel mediaModel, RouterViewModel routerViewModel) {
        super(routerViewModel);
        this.mediaModel = mediaModel;
        container = new FrameLayout(rootView.getContext());
        nameView = new TextView(rootView.getContext());
        awardView = new TextView(rootView.getContext());
        nameView.setText(mediaModel.getUser().getName());
        container.addView(nameView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(awardView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
        registerClickEvent(container);
        fullScreenObserver = new RemoteItemSwitch2FullScreenObserver(routerViewModel, this).invoke();
        // observeForever has no lifecycle owner; only onRemove() takes this observer off.
        routerViewModel.getSwitch2FullScreen().observeForever(fullScreenObserver);
    }

    public IMediaModel getMediaModel() {
        return mediaModel;
    }

    public void setMediaModel(IMediaModel mediaModel) {
        // Only stores the model; nothing is played or redrawn here.
        this.mediaModel = mediaModel;
    }

    public LPConstants.MediaSourceType getMediaSourceType() {
        return mediaModel.getMediaSourceType();
    }

    /** The picture; null while it is not shown. */
    public SurfaceView getRemoteVideoView() {
        return remoteVideoView;
    }

    /** Whether the picture is drawn over the other pictures (lowered while another is full screen). */
    public boolean getScreenState() {
        return screenState;
    }

    public void applyScreenState(boolean screenState) {
        this.screenState = screenState;
        // Applied at once to an existing surface; otherwise it is used when refreshPlayable next
        // creates one.
        if (remoteVideoView != null) remoteVideoView.setZOrderMediaOverlay(screenState);
    }

    public boolean isVideoClosedByUser() {
        return videoCloseByUser;
    }

    public void setVideoCloseByUser(boolean videoCloseByUser) {
        this.videoCloseByUser = videoCloseByUser;
    }

    private boolean isPresenter() {
        // A null presenter gives false. An external-source item's identity ends in "_1", so it
        // matches only a presenter id carrying that suffix.
        return getIdentity().equals(routerListener.getLiveRoom().getSpeakQueueVM().getPresenter());
    }

    /** The presenter's item stays even with its media off. */
    public boolean isKeepAlive() {
        // ItemPositionHelper treats a keep-alive item as shown, so the presenter's item stays
        // listed with its media off.
        return isPresenter();
    }

    @Override
    public String getIdentity() {
        // Every mixed stream gets the same identity, so a lookup by identity finds the first mixed
        // item listed.
        if (mediaModel.isMixedStream()) return "-1";
        LPConstants.MediaSourceType type = mediaModel.getMediaSourceType();
        boolean ext = type == LPConstants.MediaSourceType.ExtCamera || type == LPConstants.MediaSourceType.ExtScreenShare
                || type == LPConstants.MediaSourceType.ExtMedia;
        // For user id "42", an external camera gives "42_1" and the main camera gives "42", so
        // both can be listed side by side.
        return mediaModel.getUser().getUserId() + (ext ? "_1" : "");
    }

    @Override
    public IUserModel getUser() {
        return mediaModel.getUser();
    }

    @Override
    public ViewGroup getView() {
        return container;
    }

    @Override
    public SwitchableType getSwitchableType() {
        return isPresenter() ? SwitchableType.MainItem : SwitchableType.SpeakItem;
    }

    @Override
    public SpeakItemType getItemType() {
        // Being presenter wins over video: a presenter with video on is still of type Presenter.
        return isPresenter() ? SpeakItemType.Presenter : hasVideo() ? SpeakItemType.Video : SpeakItemType.Audio;
    }

    @Override
    public boolean isStreaming() {
        return hasVideo() || hasAudio();
    }

    @Override
    public boolean hasAudio() {
        return mediaModel.isAudioOn();
    }

    @Override
    public boolean isAudioStreaming() {
        return hasAudio();
    }

    @Override
    public boolean hasVideo() {
        // A stream with video on but closed by this user counts as having no video, so the item
        // stays listed only while its audio is on.
        return mediaModel.isVideoOn() && !videoCloseByUser;
    }

    @Override
    public boolean isVideoStreaming() {
        return hasVideo();
    }

    @Override
    public void refreshPlayable() {
        // Reads the current model and the user's close flag on every call.
        refreshPlayable(hasVideo(), hasAudio());
    }

    @Override
    public void refreshPlayable(boolean videoOn, boolean audioOn) {
        // When video is on, audioOn is not looked at. playVideo is called on every refresh, even
        // when the surface already exists.
        if (videoOn) {
            if (remoteVideoView == null) {
                remoteVideoView = new SurfaceView(container.getContext());
                remoteVideoView.setZOrderMediaOverlay(screenState);
                container.addView(remoteVideoView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            routerListener.getLiveRoom().getPlayer().playVideo(mediaModel.getMediaId(), remoteVideoView);
            return;
        }
        // With video off, the surface is removed before switching to audio only or closing.
        if (remoteVideoView != null) {
            container.removeView(remoteVideoView);
            remoteVideoView = null;
        }
        if (audioOn) {
            routerListener.getLiveRoom().getPlayer().playAudio(mediaModel.getMediaId());
        } else {
            // Neither video nor audio: the player closes this media id.
            routerListener.getLiveRoom().getPlayer().playAVClose(mediaModel.getMediaId());
        }
    }

    @Override
    public void stopStreaming() {
        // Stopping is a refresh with both flags off, which removes the surface and closes the
        // media id.
        refreshPlayable(false, false);
    }

    /** The item left the speakers ([isClear]: with all of them): it stops playing. */
    public void onRemove(boolean isClear) {
        stopStreaming();
        // The observer was built with this item, so it is removed here together with stopping
        // play.
        routerListener.getSwitch2FullScreen().removeObserver(fullScreenObserver);
    }

    /** Shows the speaker's new name, with the role of a teacher or an assistant. */
    public void refreshUserName(String name, LPConstants.LPUserType type) {
        // type.name() is the enum constant's name, so a teacher's label reads "name[Teacher]";
        // other roles show the bare name.
        nameView.setText(type == LPConstants.LPUserType.Teacher || type == LPConstants.LPUserType.Assistant ? name + "[" + type.name() + "]" : name);
    }

    @Override
    public void notifyAwardChange(int count) {
        // A count of 0 or less clears the label; 5 shows "5".
        awardView.setText(count > 0 ? String.valueOf(count) : "");
    }

    @Override
    public void showOptionDialog() {
        // Tapping the item toggles it in and out of full screen.
        switchToFullScreen(!isInFullScreen());
    }
}
