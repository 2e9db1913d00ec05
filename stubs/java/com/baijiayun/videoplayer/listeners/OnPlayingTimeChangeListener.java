// Part of the player stand-in (see IBJYVideoPlayer): told the position as the video plays.
package com.baijiayun.videoplayer.listeners;

public interface OnPlayingTimeChangeListener {
    /** The player is at [currentTime] of [duration] seconds. */
    void onPlayingTimeChange(int currentTime, int duration);
}
