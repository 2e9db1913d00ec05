package com.baijiayun.liveuibase.speaklist;

import com.baijiayun.livebase.models.imodels.IUserModel;

/**
 * A speaker's place that plays a user's audio and video: whose it is, what of it streams now, and
 * the awards the user got.
 */
public interface Playable extends Switchable {
    /** The user it plays. */
    IUserModel getUser();

    /** What kind of speaker it is (presenter, video, audio...). */
    SpeakItemType getItemType();

    boolean isStreaming();

    boolean hasAudio();

    boolean isAudioStreaming();

    boolean hasVideo();

    boolean isVideoStreaming();

    /** Plays again what the user publishes now. */
    void refreshPlayable();

    /** Plays the user's video (videoOn) and audio (audioOn) or stops them. */
    void refreshPlayable(boolean videoOn, boolean audioOn);

    void stopStreaming();

    /** Shows the user's award count. */
    void notifyAwardChange(int count);
}
