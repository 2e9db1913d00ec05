package com.pelrinex.linkmic;

import com.pelrinex.linkmic.model.PLVNetworkStatusVO;

/**
 * The link-mic events of a channel, told on the main thread. Every event does nothing here; a
 * listener overrides the ones it follows.
 */
public abstract class PLVLinkMicEventHandler {

    /** The local user has joined the channel. */
    public void onJoinChannelSuccess(String uid) {
    }

    /** The local user has joined the channel again after the connection was lost. */
    public void onRejoinChannelSuccess(String channel, String uid) {
    }

    /** The local user has left the channel. */
    public void onLeaveChannel() {
    }

    /** The server has taken the local user off the mic. */
    public void onForceHangUp() {
    }

    /** The link-mic token is about to expire. */
    public void onTokenExpired() {
    }

    /** A remote user has joined the channel. */
    public void onUserJoined(String uid) {
    }

    /** A remote user has left the channel. */
    public void onUserOffline(String uid) {
    }

    public void onUserMuteAudio(String uid, boolean mute) {
    }

    public void onUserMuteVideo(String uid, boolean mute) {
    }

    /**
     * A remote user's stream is open.
     *
     * @param streamType 1 camera and microphone, 2 screen
     */
    public void onRemoteStreamOpen(String uid, int streamType) {
    }

    /**
     * A remote user's stream is closed.
     *
     * @param streamType 1 camera and microphone, 2 screen
     */
    public void onRemoteStreamClose(String uid, int streamType) {
    }

    /** The first frame of a remote user's video has been decoded, with the video's size. */
    public void onFirstRemoteVideoDecoded(String uid, int width, int height) {
    }

    /** The local microphone's volume. */
    public void onLocalAudioVolumeIndication(PLVAudioVolumeInfo speaker) {
    }

    /** The volumes of the remote users who speak. */
    public void onRemoteAudioVolumeIndication(PLVAudioVolumeInfo[] speakers) {
    }

    /** The quality of the local user's upstream. */
    public void onUpstreamNetworkStatus(PLVNetworkStatusVO networkStatusVO) {
    }

    /**
     * The local screen share started or stopped, or failed with [errorCode].
     */
    public void onScreenShare(boolean isShare, int errorCode, boolean isSharing) {
    }

    /** A user's volume, 0..100. */
    public static class PLVAudioVolumeInfo {
        private final String uid;
        private final int volume;

        public PLVAudioVolumeInfo(String uid, int volume) {
            this.uid = uid;
            this.volume = volume;
        }

        public String getUid() {
            return uid;
        }

        public int getVolume() {
            return volume;
        }

        @Override
        public String toString() {
            return "PLVAudioVolumeInfo{uid='" + uid + "', volume=" + volume + "}";
        }
    }
}
