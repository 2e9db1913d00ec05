/*
 * Defines the engine surface the player service programs against, all abstract: setup calls
 * (source, audio, looping, volume, speed, surface), transport calls and read-only playback values.
 * Engines push events back through the single playerListener field. The owner assigns that field
 * after constructing the engine, as MediaPlayerProxy does with itself.
 */
package com.syvonix.lib.applet.media.video.server

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.view.Surface
import android.view.SurfaceHolder

/**
 * A media engine the player service drives; each engine reports its events to playerListener.
 */
abstract class AbsFinMediaPlayer {

    interface PlayerListener {
        /**
         * msg defaults to null, so an engine can report an error with codes alone.
         */
        fun onError(player: AbsFinMediaPlayer, what: Int, extra: Int, msg: String? = null)
        fun onCompletion(player: AbsFinMediaPlayer)
        fun onInfo(player: AbsFinMediaPlayer, what: Int, extra: Int)
        fun onBufferingUpdate(player: AbsFinMediaPlayer, percent: Int)
        fun onPrepared(player: AbsFinMediaPlayer)
        fun onSeekComplete(player: AbsFinMediaPlayer)
        /**
         * Unlike the other events, the size change carries no player, so a listener shared by
         * several engines cannot tell which one resized.
         */
        fun onVideoSizeChanged(width: Int, height: Int)
    }

    /**
     * Only one listener is held; assigning replaces the previous one.
     */
    var playerListener: PlayerListener? = null

    abstract val tag: String
    abstract val duration: Int
    abstract val currentPosition: Int
    abstract val bufferedPercentage: Int
    abstract val speed: Float
    abstract val videoHeight: Int
    abstract val videoWidth: Int
    abstract val isLooping: Boolean
    abstract val tcpSpeed: Long

    abstract fun setDataSource(fd: AssetFileDescriptor?)
    abstract fun setDataSource(context: Context, path: String?, headers: Map<String, String>?)
    abstract fun setAudioStreamType(streamType: Int)
    abstract fun setAudioAttributes(attributes: AudioAttributes)
    abstract fun setLooping(isLooping: Boolean)
    abstract fun setVolume(leftVolume: Float, rightVolume: Float)
    abstract fun setSpeed(speed: Float)
    abstract fun prepare()
    abstract fun prepareAsync()
    abstract fun start()
    abstract fun pause()
    abstract fun stop()
    abstract fun reset()
    abstract fun seekTo(time: Long)
    abstract fun isPlaying(): Boolean
    abstract fun setSurface(surface: Surface?)
    abstract fun setDisplay(holder: SurfaceHolder?)
    abstract fun release()
    abstract fun setOptions()
}
