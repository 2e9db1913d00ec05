// Part of the player stand-in (see IBJYVideoPlayer): told when a seek has been done.
package com.baijiayun.videoplayer.listeners;

public interface OnSeekCompleteListener {
    /** The player went from [lastPosition] to [currentPosition] seconds. */
    void onSeekComplete(int lastPosition, int currentPosition);
}
