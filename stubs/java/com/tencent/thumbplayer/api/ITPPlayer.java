// Stand-in for the ThumbPlayer SDK (not served by the registries): the player the web page's embedded video elements drive.
package com.tencent.thumbplayer.api;

import android.view.Surface;

import java.util.Map;

public interface ITPPlayer {
    interface IOnPreparedListener {
        void onPrepared(ITPPlayer player);
    }

    interface IOnCompletionListener {
        void onCompletion(ITPPlayer player);
    }

    interface IOnErrorListener {
        void onError(ITPPlayer player, int errorType, int errorCode, long arg1, long arg2);
    }

    interface IOnStateChangeListener {
        void onStateChange(int oldState, int newState);
    }

    interface IOnAudioFrameOutputListener {
        void onAudioFrameOut(ITPPlayer player, TPAudioFrameBuffer buffer);
    }

    void setDataSource(String url, Map<String, String> httpHeaders);

    void setSurface(Surface surface);

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    void seekTo(int positionMs);

    void setOutputMute(boolean mute);

    void setPlayerOptionalParam(TPOptionalParam param);

    long getDurationMs();

    long getCurrentPositionMs();

    int getVideoWidth();

    int getVideoHeight();

    void setOnPreparedListener(IOnPreparedListener listener);

    void setOnCompletionListener(IOnCompletionListener listener);

    void setOnErrorListener(IOnErrorListener listener);

    void setOnPlayerStateChangeListener(IOnStateChangeListener listener);

    void setOnAudioFrameOutputListener(IOnAudioFrameOutputListener listener);
}
