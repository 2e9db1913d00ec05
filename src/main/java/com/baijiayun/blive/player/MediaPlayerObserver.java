package com.baijiayun.blive.player;

/**
 * Events of one MediaPlayer, passed on by BLiveRtmpEngine.
 */
public interface MediaPlayerObserver {
    void onPrepared();

    void onVideoSizeChanged(int width, int height);

    void onCompletion();

    void onError(int what, int extra);

    void onSeekComplete();

    void onBufferingUpdate(int percent);
}
