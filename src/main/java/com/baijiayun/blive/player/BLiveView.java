/*
 * A render target for a player. The video's size, sample ratio and rotation come in through the
 * setters. The surface's life goes out through render callbacks, each handed a holder that binds a
 * player to that surface.
 */
package com.baijiayun.blive.player;

import android.view.View;

import androidx.annotation.NonNull;

import tv.danmaku.ijk.media.bjplayer.IMediaPlayer;

/**
 * A view a mixed stream is drawn on; MediaPlayer binds its player to the view's surface.
 */
public interface BLiveView {
    View getView();

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);

    void setVideoRotation(int degree);

    void setAspectRatio(int aspectRatio);

    void addRenderCallback(@NonNull IRenderCallback callback);

    void removeRenderCallback(@NonNull IRenderCallback callback);

    /**
     * Handed to each render callback, so the callback can bind a player and reach the view again.
     */
    interface ISurfaceHolder {
        void bindToMediaPlayer(IMediaPlayer mp);

        @NonNull
        BLiveView getRenderView();
    }

    interface IRenderCallback {
        void onSurfaceCreated(@NonNull ISurfaceHolder holder, int format, int width);

        void onSurfaceChanged(@NonNull ISurfaceHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(@NonNull ISurfaceHolder holder);
    }
}
