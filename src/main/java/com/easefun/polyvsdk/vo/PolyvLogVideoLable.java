package com.easefun.polyvsdk.vo;

/**
 * The video a log entry belongs to: its id and the id of the playback it was played in.
 */
public class PolyvLogVideoLable {
    private final String videoId;
    private final String playId;

    public PolyvLogVideoLable(String videoId, String playId) {
        this.videoId = videoId;
        this.playId = playId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getPlayId() {
        return playId;
    }
}
