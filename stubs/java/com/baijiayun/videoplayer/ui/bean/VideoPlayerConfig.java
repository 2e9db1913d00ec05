// Stand-in for the live-class SDK's playback-room settings (the SDK is not in the tree).
package com.baijiayun.videoplayer.ui.bean;

public class VideoPlayerConfig {
    public final String userName;
    public final String userIdentity;
    public boolean supportBackgroundAudio;

    public VideoPlayerConfig(String userName, String userIdentity) {
        this.userName = userName;
        this.userIdentity = userIdentity;
    }
}
