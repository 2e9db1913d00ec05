/*
 * Declares a read-only view of a video player (its id, video size, current position and duration)
 * plus the callback interfaces through which playback events are reported. Most callbacks take the
 * player as their first argument, so one listener can serve several players. Several listener
 * types only extend a VideoPlayerContext counterpart and add no methods of their own.
 */
package com.syvonix.lib.applet.media.video.listener;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

public interface VideoPlayer {

    String getPlayerId();

    int getVideoWidth();

    int getVideoHeight();

    int getCurrentPosition();

    int getDuration();

    interface PlayListener {
        void onPlay(@NotNull VideoPlayer player);
    }

    interface SeekListener {
        void onSeekComplete(@NotNull VideoPlayer player, int position, int duration);
    }

    interface BufferingListener extends VideoPlayerContext.OnBufferingUpdateListener {
    }

    interface CompletionListener {
        void onCompletion(@NotNull VideoPlayer player);
    }

    interface PrepareListener {
        void onPrepared(@NotNull VideoPlayer player);
    }

    interface ErrorListener extends VideoPlayerContext.OnErrorListener {
        /**
         * Adds a player-aware error callback carrying a code, an extra value and a message, on top
         * of whatever VideoPlayerContext.OnErrorListener declares.
         */
        void onError(@NotNull VideoPlayer player, int code, int extra, String msg);
    }

    interface ProgressListener2 {
        /**
         * Reports progress as a single int named in milliseconds, unlike ProgressListener, which
         * takes its method from VideoPlayerContext.OnPositionChangeListener.
         */
        void onProgress(@NotNull VideoPlayer player, int progressMS);
    }

    interface VideoSizeListener {
        void onVideoSizeChanged(@NotNull VideoPlayer player, int width, int height);
    }

    interface ScreenshotCallback {
        /**
         * The bitmap is marked nullable, so implementers must null-check it rather than rely on
         * success alone.
         */
        void onScreenshot(@NotNull VideoPlayer player, boolean success, @Nullable Bitmap bitmap);
    }

    interface StateChangeListener extends VideoPlayerContext.OnStateChangeListener {
    }

    interface ProgressListener extends VideoPlayerContext.OnPositionChangeListener {
    }

    interface InfoListener extends VideoPlayerContext.OnInfoListener {
    }

    interface SeekCompleteListener extends VideoPlayerContext.OnSeekCompleteListener {
    }
}
