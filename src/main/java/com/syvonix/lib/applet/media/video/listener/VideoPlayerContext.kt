/*
 * Declares the contract a page uses to command and watch a player: commands and queries are plain
 * methods, and events come through nested single-method listener interfaces. Each listener method
 * takes the raising player as its first argument, so one listener object can serve several
 * players. Listeners are attached and detached per kind through overloaded addListener and
 * removeListener, chosen by the listener argument's static type.
 */
package com.syvonix.lib.applet.media.video.listener

import android.graphics.Bitmap
import android.view.Surface
import com.syvonix.lib.applet.media.video.PreparedCallback

/**
 * A page's handle on one player of the player service: playback commands, state, and the
 * listeners that receive this context as the player that raised the event.
 */
interface VideoPlayerContext : VideoPlayer {

    interface OnInfoListener {
        fun onInfo(player: VideoPlayer, what: Int, extra: Int)
    }

    interface OnBufferingUpdateListener {
        fun onBufferUpdate(player: VideoPlayer, percent: Int)
    }

    interface OnSeekCompleteListener {
        fun onSeeked(player: VideoPlayer)
    }

    /**
     * msg is nullable, so an error may arrive with only its what and extra codes.
     */
    interface OnErrorListener {
        fun onError(player: VideoPlayer, what: Int, extra: Int, msg: String?)
    }

    interface OnStateChangeListener {
        fun onStateChanged(player: VideoPlayer, state: Int)
    }

    interface OnPositionChangeListener {
        fun onProgress(player: VideoPlayer, position: Int, duration: Int)
    }

    /**
     * bitmap is nullable, so receivers must cope with no picture.
     */
    interface OnBackgroundPlaybackListener {
        fun onBackgroundPlayback(player: VideoPlayer, isInBackgroundPlayback: Boolean, bitmap: Bitmap?)
    }

    interface OnPreparedListener {
        fun onPrepared(player: VideoPlayer)
    }

    interface OnCompletionListener {
        fun onCompletion(player: VideoPlayer)
    }

    fun onActivityPause()
    fun onActivityResume()
    fun pausePlayback()
    fun stopPlayback()
    fun resetPlayer()
    fun startBackgroundPlayback()
    fun stopBackgroundPlayback(surface: Surface?)
    fun releasePlayer()
    fun getPageId(): Int
    fun getState(): Int
    fun getTag(): String
    fun isInBackgroundPlayback(): Boolean
    fun isMuted(): Boolean
    fun isPaused(): Boolean
    fun isPlaying(): Boolean
    fun getFrameBitmap(): Bitmap?
    fun setDataSourceUrl(src: String?)
    fun setLooping(value: Boolean)
    fun setMuted(value: Boolean)
    fun startPlayback(fromFullscreen: Boolean)
    fun setSurface(surface: Surface?)
    fun setPlaybackSpeed(speed: Float)
    fun setPlaybackInfo(title: String?, src: String?, duration: Int)
    fun setPrepareCallback(callback: PreparedCallback?)
    fun seekTo(milliSeconds: Int)
    fun notifyError(message: String?)
    /**
     * The overload is picked at compile time by the argument's declared type. An object
     * implementing two of these listener interfaces must be cast to one of them, or the call is
     * ambiguous.
     */
    fun addListener(listener: OnInfoListener)
    fun addListener(listener: OnBufferingUpdateListener)
    fun addListener(listener: OnSeekCompleteListener)
    fun addListener(listener: OnErrorListener)
    fun addListener(listener: OnStateChangeListener)
    fun addListener(listener: OnPositionChangeListener)
    fun addListener(listener: OnBackgroundPlaybackListener)
    /**
     * Each removeListener overload mirrors one addListener overload, one per listener kind.
     */
    fun removeListener(listener: OnInfoListener)
    fun removeListener(listener: OnBufferingUpdateListener)
    fun removeListener(listener: OnSeekCompleteListener)
    fun removeListener(listener: OnErrorListener)
    fun removeListener(listener: OnStateChangeListener)
    fun removeListener(listener: OnPositionChangeListener)
    fun removeListener(listener: OnBackgroundPlaybackListener)
}
