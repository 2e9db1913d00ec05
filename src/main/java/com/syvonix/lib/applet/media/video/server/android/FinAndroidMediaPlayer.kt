/*
 * Adapts Android's MediaPlayer to the AbsFinMediaPlayer interface. One MediaPlayer is created at
 * construction, with this object registered as all of its listeners, and each platform callback is
 * forwarded to playerListener. Most control calls catch exceptions and report them through
 * playerListener.onError instead of throwing, and several getters fall back to defaults. Four
 * flags record the last command issued, so start, pause, stop and reset each skip repeats until a
 * different command or completion runs. release() ends the player's use.
 */
package com.syvonix.lib.applet.media.video.server.android

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.view.Surface
import android.view.SurfaceHolder
import com.syvonix.lib.applet.media.video.server.AbsFinMediaPlayer

public class FinAndroidMediaPlayer : AbsFinMediaPlayer(), MediaPlayer.OnErrorListener,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener,
    MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnSeekCompleteListener {
    private val mediaPlayer: MediaPlayer
    /**
     * Holds the last percentage from onBufferingUpdate; it stays 0 until the first buffering
     * callback arrives.
     */
    private var bufferedPercent = 0
    /**
     * Command flags: each of start, pause, stop and reset sets its own flag and clears the other
     * three, and onCompletion also clears isStarted.
     */
    private var isPaused = false
    private var isPreparing = false
    private var isReset = false
    private var isStarted = false
    private var isStopped = false
    override val tag: String
        get() = "MediaPlayer"

    override val duration: Int
        get() = mediaPlayer.getDuration()

    override val currentPosition: Int
        get() = mediaPlayer.getCurrentPosition()

    override val bufferedPercentage: Int
        get() = bufferedPercent

    override val speed: Float
        get() {
            try {
                val speed: Float = mediaPlayer.getPlaybackParams().getSpeed()
                // A reported speed of 0, or any exception from getPlaybackParams, yields 1, so
                // callers never see a zero rate.
                if (speed == 0f) return 1f
                return speed
            } catch (e: Exception) {
                e.printStackTrace()
                return 1f
            }
        }

    override val videoHeight: Int
        get() {
            try {
                // An IllegalStateException gives 0, the same value the player reports while the
                // size is unknown.
                return mediaPlayer.getVideoHeight()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            return 0
        }
    override val videoWidth: Int
        get() {
            try {
                return mediaPlayer.getVideoWidth()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            return 0
        }
    override val isLooping: Boolean
        get() = mediaPlayer.isLooping()
    /**
     * This player has no network speed figure, so the value is fixed at 0.
     */
    override val tcpSpeed: Long
        get() = 0

    override fun setDataSource(fd: AssetFileDescriptor?) {
        // A null descriptor is reported through onError instead of throwing; failures of
        // setDataSource are reported with what and extra both 0.
        if (fd != null) {
            try {
                mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength())
            } catch (e: Exception) {
                e.printStackTrace()
                playerListener?.onError(this, 0, 0, e.localizedMessage)
            }
        } else {
            playerListener?.onError(this, 0, 0, "AssetFileDescriptor object is null")
        }
    }

    override fun setDataSource(context: Context, path: String?, headers: Map<String, String>?) {
        // A null path is ignored with no error report, unlike the descriptor overload.
        if (path != null) {
            try {
                mediaPlayer.setDataSource(context, Uri.parse(path), headers)
            } catch (e: Exception) {
                e.printStackTrace()
                playerListener?.onError(this, 0, 0, e.localizedMessage)
            }
        }
    }

    override fun setAudioStreamType(streamType: Int) {
        mediaPlayer.setAudioStreamType(streamType)
    }

    override fun setAudioAttributes(attributes: AudioAttributes) {
        mediaPlayer.setAudioAttributes(attributes)
    }

    override fun setLooping(isLooping: Boolean) {
        mediaPlayer.setLooping(isLooping)
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        mediaPlayer.setVolume(leftVolume, rightVolume)
    }

    override fun setSpeed(speed: Float) {
        try {
            // Starting from the current params keeps every setting but the speed; failures here
            // are reported with codes -1, -1 instead of 0, 0.
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed))
        } catch (e: Exception) {
            e.printStackTrace()
            playerListener?.onError(this, -1, -1, e.localizedMessage)
        }
    }

    override fun prepare() {
        try {
            isPreparing = true
            // The blocking prepare clears isPreparing itself, while for prepareAsync that is left
            // to onPrepared.
            mediaPlayer.prepare()
            isPreparing = false
        } catch (e: Exception) {
            playerListener?.onError(this, 0, 0, e.localizedMessage)
        }
    }

    override fun prepareAsync() {
        try {
            isPreparing = true
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
            playerListener?.onError(this, 0, 0, e.localizedMessage)
        }
    }

    override fun start() {
        // Repeated start calls are ignored until pause, stop, reset, completion or a failed start
        // clears isStarted.
        if (isStarted) return
        isStarted = true
        isPaused = false
        isStopped = false
        isReset = false
        try {
            mediaPlayer.start()
        } catch (e: Exception) {
            // A failed start clears isStarted again so a later start() can retry.
            isStarted = false
            playerListener?.onError(this, 0, 0, e.localizedMessage)
        }
    }

    override fun pause() {
        // For example, start(), pause(), pause() issues a single MediaPlayer.pause(), and a
        // following start() proceeds because pause cleared isStarted.
        if (isPaused) return
        isStarted = false
        isPaused = true
        isStopped = false
        isReset = false
        try {
            mediaPlayer.pause()
        } catch (e: Exception) {
            playerListener?.onError(this, 0, 0, e.localizedMessage)
        }
    }

    override fun stop() {
        if (isStopped) return
        isStarted = false
        isPaused = false
        isStopped = true
        isReset = false
        try {
            mediaPlayer.stop()
        } catch (e: Exception) {
            playerListener?.onError(this, 0, 0, e.localizedMessage)
        }
    }

    override fun reset() {
        if (isReset) return
        isStarted = false
        isPaused = false
        isStopped = false
        isReset = true
        try {
            mediaPlayer.reset()
        } catch (e: Exception) {
            // Reset errors are only printed, not sent to onError.
            e.printStackTrace()
        }
    }

    override fun seekTo(time: Long) {
        try {
            // SEEK_CLOSEST seeks to the frame nearest the given millisecond time, which need not
            // be a sync frame.
            mediaPlayer.seekTo(time, MediaPlayer.SEEK_CLOSEST)
        } catch (e: Exception) {
            playerListener?.onError(this, 0, 0, e.localizedMessage)
        }
    }

    override fun isPlaying(): Boolean {
        try {
            return mediaPlayer.isPlaying()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    override fun setSurface(surface: Surface?) {
        // A null surface passes through so the player can detach from its output; a non-null
        // surface that is no longer valid is skipped silently.
        if (surface != null && !surface.isValid()) return
        try {
            mediaPlayer.setSurface(surface)
        } catch (e: Exception) {
            e.printStackTrace()
            playerListener?.onError(this, 0, 0, e.localizedMessage)
        }
    }

    override fun setDisplay(holder: SurfaceHolder?) {
        try {
            mediaPlayer.setDisplay(holder)
        } catch (e: Exception) {
            e.printStackTrace()
            playerListener?.onError(this, 0, 0, e.localizedMessage)
        }
    }

    override fun release() {
        // Listeners are removed first so stop and release send no callbacks to playerListener; a
        // failing stop is only printed, so release still runs.
        setListeners(null)
        try {
            mediaPlayer.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mediaPlayer.release()
    }

    private fun setListeners(finAndroidMediaPlayer: FinAndroidMediaPlayer?) {
        mediaPlayer.setOnBufferingUpdateListener(finAndroidMediaPlayer)
        mediaPlayer.setOnCompletionListener(finAndroidMediaPlayer)
        mediaPlayer.setOnErrorListener(finAndroidMediaPlayer)
        mediaPlayer.setOnInfoListener(finAndroidMediaPlayer)
        mediaPlayer.setOnPreparedListener(finAndroidMediaPlayer)
        mediaPlayer.setOnSeekCompleteListener(finAndroidMediaPlayer)
        mediaPlayer.setOnVideoSizeChangedListener(finAndroidMediaPlayer)
    }

    /**
     * True when any track from getTrackInfo is a video track; if reading the tracks fails it
     * returns false, and onPrepared then also signals rendering start.
     */
    private val isVideo: Boolean
        private get() {
            try {
                for (info in mediaPlayer.getTrackInfo()) {
                    if (info.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO) {
                        return true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

    override fun setOptions() {}
    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {
        bufferedPercent = percent
        playerListener?.onBufferingUpdate(this, percent)
    }

    override fun onCompletion(mp: MediaPlayer?) {
        // Clearing isStarted lets start() play the source again after it ends.
        isStarted = false
        playerListener?.onCompletion(this)
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        playerListener?.onError(this, what, extra)
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion for it.
        return true
    }

    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        playerListener?.onInfo(this, what, extra)
        return true
    }

    override fun onPrepared(mp: MediaPlayer?) {
        isPreparing = false
        playerListener?.onPrepared(this)
        // audio-only sources never report rendering start, so signal it here
        if (!isVideo) {
            playerListener?.onInfo(this, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0)
        }
    }

    override fun onSeekComplete(mp: MediaPlayer?) {
        playerListener?.onSeekComplete(this)
    }

    override fun onVideoSizeChanged(mp: MediaPlayer, width: Int, height: Int) {
        // The width and height parameters are not used; sizes are read again from mp and forwarded
        // only when both are non-zero, so a 0x0 report is dropped.
        val videoWidth = mp.getVideoWidth()
        val videoHeight = mp.getVideoHeight()
        if (videoWidth != 0 && videoHeight != 0) {
            playerListener?.onVideoSizeChanged(videoWidth, videoHeight)
        }
    }

    companion object {
        private const val TAG = "FinAndroidMediaPlayer"
    }

    init {
        // The player is created before setListeners registers this object for every callback;
        // setOptions does nothing in this class.
        mediaPlayer = MediaPlayer()
        setOptions()
        setListeners(this)
    }
}
