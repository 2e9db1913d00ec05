/*
 * Owns a single process-wide MediaPlayer and relays its lifecycle to one MediaEventObserver. The
 * expected order is setDataSource, then setSurface, then prepare. prepareAsync ends in onPrepared,
 * which marks the player prepared, calls the observer's onPause and then start, which calls
 * onStart. Completion and errors lead to onStop, after which resumeAfterCompletion can restart
 * playback. stop detaches the player and releases it on a single background thread, which finally
 * calls onDestroy.
 */
package com.tencent.wemeet.sdk.media

import android.media.MediaPlayer
import android.text.TextUtils
import android.view.Surface
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.util.log.Logger2
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object MediaEventHub : MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnVideoSizeChangedListener {

    private var mediaPlayer: MediaPlayer? = null
    private var hasPrepared: Boolean = false
    private var surface: Surface? = null
    private var playerCallback: MediaEventObserver? = null
    /**
     * Holds the RingState value set by onPrepared, start or onCompletion; resumeAfterCompletion
     * acts only on the completion value.
     */
    private var playState: Int = RingState.getUnknown()
    /**
     * Created on the first accepted data source and then kept; being single-threaded, it runs
     * releases one at a time in submission order.
     */
    private var releaseExecutor: ExecutorService? = null

    @Throws(IOException::class)
    fun setDataSource(url: String) {
        // An empty url is logged and ignored, and any current player stays in place.
        if (TextUtils.isEmpty(url)) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "url is null", null, "unknown_file", "unknown_method", 0)
            return
        }
        if (releaseExecutor == null) {
            releaseExecutor = Executors.newSingleThreadExecutor()
        }
        // The previous player is released synchronously on the calling thread. The new one gets
        // only the size listener here; the rest are added in prepare.
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer()
        Logger2.logInfo("create new media player " + mediaPlayer)
        mediaPlayer?.setOnVideoSizeChangedListener(this)
        mediaPlayer?.setDataSource(url)
    }

    fun start() {
        Logger2.logInfo("start hasPrepare=$hasPrepared")
        // Calls made before onPrepared are logged and dropped.
        if (!hasPrepared) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "hasPrepare is false", null, "unknown_file", "unknown_method", 0)
            return
        }
        try {
            mediaPlayer?.start()
        } catch (e: Exception) {
            Logger2.logFatal(e.message ?: "start IllegalStateException")
        }
        // The state and the observer's onStart are updated even if start threw.
        playState = RingState.getStateTwo()
        playerCallback?.onStart()
    }

    fun getPosition(): Int {
        return try {
            mediaPlayer?.currentPosition ?: 0
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            0
        }
    }

    fun prepare() {
        // Skipped when there is no player or it is already playing.
        if (mediaPlayer != null && mediaPlayer?.isPlaying != true) {
            mediaPlayer?.isLooping = false
            mediaPlayer?.setOnPreparedListener(this)
            mediaPlayer?.setOnCompletionListener(this)
            mediaPlayer?.setOnErrorListener(this)
            try {
                mediaPlayer?.prepareAsync()
            } catch (e: Exception) {
                Logger2.logFatal(e.message ?: "prepareAsync IllegalStateException")
            }
        }
    }

    fun stop() {
        hasPrepared = false
        Logger2.logInfo("stop and release ${mediaPlayer}")
        val player = mediaPlayer
        // The field is cleared before the release is submitted, so a player created meanwhile by
        // setDataSource is never touched by this release.
        mediaPlayer = null
        releaseExecutor?.submit {
            releaseMediaPlayer(player)
        }
    }

    /**
     * Runs on the release executor thread, so observer onDestroy is also called on that thread.
     * The surface is released only while it is valid, and the player is always stopped and
     * released.
     */
    private fun releaseMediaPlayer(player: MediaPlayer?) {
        val mediaPlayer = player ?: return
        // 需要判断 Surface 是否有效
        if (surface?.isValid == true) {
            surface?.release()
        }
        Logger2.logInfo("stop and release in sub-thread $mediaPlayer")
        mediaPlayer.stop()
        mediaPlayer.release()
        playerCallback?.onDestroy()
    }

    fun resumeAfterCompletion() {
        // Restarts only after completion; start still needs the prepared flag, which only stop
        // clears.
        if (playState == RingState.getStateFive()) {
            start()
        }
    }

    fun setSurface(surface: Surface) {
        this.surface = surface
        mediaPlayer?.setSurface(surface)
    }

    fun setPlayerCallback(callback: MediaEventObserver?) {
        this.playerCallback = callback
    }

    override fun onPrepared(mp: MediaPlayer?) {
        hasPrepared = true
        playState = RingState.getStateOne()
        playerCallback?.onPause()
        start()
    }

    override fun onCompletion(mp: MediaPlayer?) {
        playState = RingState.getStateFive()
        playerCallback?.onStop()
    }

    override fun onVideoSizeChanged(mp: MediaPlayer?, width: Int, height: Int) {
        playerCallback?.onMediaEvent(width, height)
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        playerCallback?.onMediaStatus(what, extra)
        // Returning false makes MediaPlayer call onCompletion next, so an error also ends in the
        // completed state and the observer's onStop.
        return false
    }
}
