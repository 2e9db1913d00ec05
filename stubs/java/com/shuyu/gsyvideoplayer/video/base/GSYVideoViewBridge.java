// Stand-in for the video player library's bridge between a player view and its media engine (the
// library is not served here): the calls a view's owner makes on the media being played.
package com.shuyu.gsyvideoplayer.video.base;

public interface GSYVideoViewBridge {
    void seekTo(long time);

    long getCurrentPosition();

    long getDuration();

    int getCurrentVideoWidth();

    int getCurrentVideoHeight();

    void setSpeed(float speed, boolean soundTouch);

    float getSpeed();
}
