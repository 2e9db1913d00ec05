/*
 * Holds the state of one user's stream: its identifiers, whether it carries audio and video
 * tracks, whether each is muted, and whether each is available. Only the mute accessors lock on
 * the instance; every field is also public and can be read or written directly. A new stream
 * starts with both tracks present, both muted and neither available.
 */
package org.jaltavia.sdk.adapter.txcore;

import androidx.annotation.NonNull;

public class BRTCStream {
    public String streamId;
    public String userId;
    public boolean hasVideo = true;
    public boolean hasAudio = true;
    /**
     * Both mute flags start true, so a fresh stream counts as muted until setMuteVideo(false) or
     * setMuteAudio(false) is called.
     */
    public boolean muteVideo = true;
    public boolean muteAudio = true;
    public boolean videoAvailable = false;
    public boolean audioAvailable = false;

    /**
     * The NonNull annotations are lint hints only, so null arguments are stored without any check
     * here.
     */
    public BRTCStream(@NonNull String userId, @NonNull String streamId) {
        this.userId = userId;
        this.streamId = streamId;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public boolean isHasAudio() {
        return hasAudio;
    }

    public void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public synchronized boolean isMuteVideo() {
        return muteVideo;
    }

    public synchronized void setMuteVideo(boolean mute) {
        muteVideo = mute;
    }

    public synchronized boolean isMuteAudio() {
        return muteAudio;
    }

    public synchronized void setMuteAudio(boolean mute) {
        muteAudio = mute;
    }

    public boolean isVideoAvailable() {
        return videoAvailable;
    }

    public void setVideoAvailable(boolean videoAvailable) {
        this.videoAvailable = videoAvailable;
    }

    public boolean isAudioAvailable() {
        return audioAvailable;
    }

    public void setAudioAvailable(boolean audioAvailable) {
        this.audioAvailable = audioAvailable;
    }

    @Override
    public String toString() {
        // Prints each track as a (has, mute) pair and leaves out the availability flags; a new
        // stream for "u1", "s1" prints BRTCStream(u1), audio=(true,true), video_mute=(true, true),
        // streamId=s1.
        return "BRTCStream(" + userId + ")" + ", audio=(" + hasAudio + "," + muteAudio + ")" + ", video_mute=(" + hasVideo + ", " + muteVideo +  ")" + ", streamId=" + streamId;
    }
}
