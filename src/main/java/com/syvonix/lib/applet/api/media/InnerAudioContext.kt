/*
 * Wraps one Android MediaPlayer as a scripted audio context for a mini-app host. It turns play,
 * pause, seek, stop and destroy requests into player calls and reports state changes as
 * "onInnerAudio" JSON events through the host's service bridge. setupPlayer runs from init,
 * installs the listeners and starts an async prepare; the prepared listener then applies any
 * pending seek and starts playback when autoplay or playPending is set. Shared flags (prepared,
 * started, paused, stopped, completed, error, destroyed, preparing) decide which calls act. Host
 * lifecycle stop pauses playback and start resumes it, and a main-thread timer posts time updates
 * while playing.
 */
package com.syvonix.lib.applet.api.media

import android.app.Activity
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.webkit.URLUtil
import com.syvonix.lib.applet.feature.FtpkgCache
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.AppFileUtils
import com.syvonix.lib.applet.utils.MainThreadHandler
import org.json.JSONObject

/**
 * Constructor values are only the initial settings; play overwrites them on each call. A null api
 * is treated as speaker on with mixing allowed, so no audio focus is requested.
 */
internal class InnerAudioContext(
    private val api: InnerAudioApi?,
    private val activity: Activity,
    private val host: Host,
    private val contextId: String,
    private var src: String,
    private var startTime: Double,
    private var autoplay: Boolean,
    private var playPending: Boolean,
    private var loop: Boolean,
    private var volume: Float,
    private var speed: Float,
    private var stopAt: Long?,
    private var stopCallback: PlaybackCallback?
) {
    private val isGame = host.finAppInfo.isGame
    private val player = MediaPlayer()
    private val audioManager by lazy { activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    /**
     * Tick period of the progress timer: 1000 ms for games, 500 ms otherwise.
     */
    private val progressIntervalMs = if (isGame) 1000L else 500L
    /**
     * onStop records whether the player was actually playing, so onStart resumes only playback
     * that the host stop interrupted, not audio the script had paused itself.
     */
    private val lifecycleObserver = object : LifecycleObserverAdapter() {
        private var resumePending = false

        override fun onStart() {
            // paused is true here because onStop calls pause(false); started keeps a never-started
            // context from starting on resume.
            if (started && paused && resumePending) {
                startIfReady()
                resumePending = false
            }
        }

        override fun onStop() {
            if (started) {
                try {
                    // MediaPlayer.isPlaying throws IllegalStateException in some states (for
                    // example after release), so a failure is treated as not playing.
                    resumePending = player.isPlaying
                } catch (e: Throwable) {
                    e.printStackTrace()
                    resumePending = false
                }
            }
            // checkSrc is false, so a blank src gives no error event on a lifecycle stop.
            pause(false)
        }
    }
    /**
     * Kept so abandonAudioFocus can hand the same request object back to AudioManager.
     */
    private var audioFocusRequest: AudioFocusRequest? = null
    private var onAudioFocusChangeListener: AudioManager.OnAudioFocusChangeListener? = null

    /**
     * Set by the prepared listener, or directly by the game replay path in play; cleared by
     * resetState. seek and play's in-place branch act on the player only once it is true.
     */
    private var prepared = false
    private var started = false
    private var paused = false
    private var stopped = false
    private var destroyed = false
    /**
     * Last buffering percent (0-100); only getState reads it, to report buffered seconds.
     */
    private var bufferPercent = 0
    /**
     * completed and error, like stopped, make the next play reload the source instead of resuming
     * in place.
     */
    private var completed = false
    private var error = false

    /**
     * Non-null only while a tick chain is scheduled; cancelProgressTimer nulls it, which also
     * stops the running tick from rescheduling itself.
     */
    private var progressRunnable: Runnable? = null

    /**
     * Legacy stream type last applied to the player. Null, like any non-music value, makes
     * applyAudioMode choose communication mode and makes startIfReady see a mismatch when the
     * speaker is on.
     */
    private var streamType: Int? = null

    // Set while the source is reloaded for a changed stream type; suppresses onCanplay, onSeeking and onSeeked
    private var preparing = false

    /**
     * The player is configured before the observer is registered, so lifecycle callbacks always
     * find listeners in place.
     */
    init {
        setupPlayer()
        host.lifecycleRegistry.addObserver(lifecycleObserver)
    }

    /**
     * Installs all player listeners, then loads src if it is non-empty. Any exception, including
     * one from setDataSource, becomes a -1 error event rather than propagating.
     */
    @Suppress("DEPRECATION")
    fun setupPlayer() {
        try {
            // Returning true marks every info event handled; only buffering start is forwarded, as
            // onWaiting.
            player.setOnInfoListener { _, what, extra ->
                FLog.d("InnerAudioContext", "onInfo $player, $what, $extra")
                if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    notifyWaiting()
                }
                true
            }
            // Seek priority after prepare: pendingPosition in ms (set by reloadSource), then
            // pendingSeconds (a configurable seek made before prepare), then startTime. For
            // example, a reload taken at 12500 ms seeks to 12.5 s and ignores startTime.
            player.setOnPreparedListener {
                FLog.d("InnerAudioContext", "OnPrepared $it")
                prepared = true
                // During a reload the script has already seen onCanplay for this source, so it is
                // not repeated.
                if (!preparing) {
                    notifyCanplay()
                }
                val position = pendingPosition
                pendingPosition = null
                if (position != null && position > 0) {
                    // Called with configurable false so it seeks at once; preparing is still set
                    // during a reload, so onSeeking is also suppressed.
                    seek(false, position / 1000.0, false)
                } else {
                    val second = pendingSeconds
                    pendingSeconds = null
                    if (second != null && second > 0) {
                        seek(false, second, false)
                    } else if (startTime > 0) {
                        seek(false, startTime, false)
                    }
                }
                // A pause that arrived before prepare finished sets paused, which blocks the
                // autoplay start here.
                if ((autoplay || playPending) && !paused) {
                    startIfReady()
                }
                // Cleared on a later main-thread message instead of inline, so a seek-complete
                // callback queued ahead of it is still kept silent.
                MainThreadHandler.getHandler().post {
                    preparing = false
                }
            }
            player.setOnBufferingUpdateListener { _, percent ->
                FLog.d("InnerAudioContext", "OnBufferingUpdate $player, $percent")
                if (bufferPercent != percent) {
                    bufferPercent = percent
                }
            }
            // Timer, focus and volume stream are released as on stop. completed makes the next
            // play reload, or replay directly for games.
            player.setOnCompletionListener {
                FLog.d("InnerAudioContext", "onCompletion $it")
                completed = true
                cancelProgressTimer()
                abandonAudioFocus()
                setVolumeStreamMusic()
                notifyEnded()
            }
            player.setOnSeekCompleteListener {
                FLog.d("InnerAudioContext", "onSeekComplete $it")
                if (!preparing) {
                    notifySeeked()
                }
            }
            // extra is matched first and what only as a fallback; e.g. what=MEDIA_ERROR_UNKNOWN
            // with extra=MEDIA_ERROR_IO reports 10003. Returning true means MediaPlayer does not
            // also call the completion listener.
            player.setOnErrorListener { mp, what, extra ->
                FLog.e("InnerAudioContext", "onError $mp, $what, $extra")
                error = true
                cancelProgressTimer()
                abandonAudioFocus()
                setVolumeStreamMusic()
                when (extra) {
                    android.media.MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> {
                        sendError(10004, "MEDIA_ERROR_UNSUPPORTED")
                    }
                    android.media.MediaPlayer.MEDIA_ERROR_MALFORMED -> {
                        sendError(10004, "MEDIA_ERROR_MALFORMED")
                    }
                    android.media.MediaPlayer.MEDIA_ERROR_IO -> {
                        sendError(10003, "MEDIA_ERROR_IO")
                    }
                    android.media.MediaPlayer.MEDIA_ERROR_TIMED_OUT -> {
                        sendError(10001, "MEDIA_ERROR_TIMED_OUT")
                    }
                    else -> {
                        when (what) {
                            android.media.MediaPlayer.MEDIA_ERROR_SERVER_DIED -> {
                                sendError(10001, "MEDIA_ERROR_SERVER_DIED")
                            }
                            android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN -> {
                                sendError(10001, "MEDIA_ERROR_UNKNOWN")
                            }
                            else -> {
                                sendError(-1, "ERROR_UNKNOWN")
                            }
                        }
                    }
                }
                true
            }
            player.isLooping = loop
            player.setVolume(volume, volume)
            if (src.isNotEmpty()) {
                val miniAppSourcePath = host.appConfig.getMiniAppSourcePath(activity)
                // A local (non-network) path inside the mini-app source directory is replaced by
                // the file AppFileUtils resolves when the FtpkgCache flag is set for this app.
                if (FtpkgCache.isFlagSet(host.appId) && !URLUtil.isNetworkUrl(src) && src.contains(miniAppSourcePath)) {
                    src = AppFileUtils.getSourceFile(host, src).absolutePath
                }
                // Audio attributes take effect only if set before prepare, so the stream type is
                // applied before setDataSource and prepareAsync.
                applyStreamType()
                player.setDataSource(src)
                player.prepareAsync()

                // onWaiting is sent right after the async prepare starts; onCanplay follows from
                // the prepared listener.
                notifyWaiting()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            sendError(-1, "Failed to set, the src is invalid.")
        }
    }

    /**
     * Clears per-load flags and pending seeks before a new load. destroyed and the stored play
     * settings are left untouched.
     */
    private fun resetState() {
        started = false
        paused = false
        stopped = false
        completed = false
        error = false
        bufferPercent = 0
        prepared = false

        pendingPosition = null
        pendingSeconds = null

        preparing = false
    }

    private fun applyStreamType() {
        // Voice-call stream when api exists with the speaker off; music stream otherwise,
        // including when api is null.
        val streamType = if (api != null && !api.speakerOn) {
            AudioManager.STREAM_VOICE_CALL
        } else {
            AudioManager.STREAM_MUSIC
        }
        player.setAudioAttributes(
            AudioAttributes.Builder()
                .setLegacyStreamType(streamType)
                .build()
        )
        this.streamType = streamType
    }

    /**
     * Called from startPlayback only. Communication mode plus a voice-call volume stream makes the
     * hardware volume keys follow the earpiece-style stream.
     */
    private fun applyAudioMode() {
        if (streamType != AudioManager.STREAM_MUSIC) {
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            activity.volumeControlStream = AudioManager.STREAM_VOICE_CALL
        } else {
            audioManager.mode = AudioManager.MODE_NORMAL
            activity.volumeControlStream = AudioManager.STREAM_MUSIC
        }
    }

    fun getContextId(): String = contextId

    /**
     * A blank src returns with an error before the timer or focus are touched. After that, both
     * are released even when already stopped or destroyed.
     */
    fun stop() {
        if (src.isBlank()) {
            sendError(-1, "stop audio fail")
            return
        }
        cancelProgressTimer()
        abandonAudioFocus()
        if (stopped || destroyed) {
            return
        }
        stopped = true
        setVolumeStreamMusic()
        try {
            // onStop and onTimeUpdate are sent only if playback had started. The reset below runs
            // in every case that gets this far, returning the player to idle, so stopped forces
            // the next play to reload.
            if (started) {
                FLog.d("InnerAudioContext", "stop")
                try {
                    player.stop()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                notifyStop()
                notifyTimeUpdate()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        player.reset()
    }

    /**
     * Produces {"method":…, "data":…, "innerAudioContextId":…}; "data" is omitted when null.
     */
    private fun sendEvent(method: String, data: JSONObject? = null) {
        val event = JSONObject()
        event.put("method", method)
        if (data != null) {
            event.put("data", data)
        }
        event.put("innerAudioContextId", contextId)
        host.sendToServiceJSBridge(
            "onInnerAudio",
            event.toString()
        )
    }

    private fun sendError(code: Int, msg: String) {
        val event = JSONObject()
        event.put("errCode", code)
        event.put("errMsg", msg)
        sendEvent("onError", event)
    }

    /**
     * Stores every new setting first, then either reloads (src changed, or stopped, completed or
     * error) or adjusts the prepared player in place.
     */
    fun play(
        src: String,
        autoplay: Boolean,
        playPending: Boolean,
        startTime: Double,
        loop: Boolean,
        volume: Float,
        speed: Float,
        stopAt: Long?
    ) {
        try {
            if (destroyed) {
                FLog.d("InnerAudioContext", "play, destroyed")
                return
            }
            val oldSrc = this.src
            val oldStartTime = this.startTime
            val oldSpeed = this.speed
            this.autoplay = autoplay
            this.playPending = playPending
            this.src = src
            this.startTime = startTime
            this.loop = loop
            this.volume = volume
            this.speed = speed
            this.stopAt = stopAt
            // A new startTime discards a seek queued before prepare, so the prepared listener
            // seeks to the new startTime instead.
            if (startTime != oldStartTime) {
                pendingSeconds = null
            }
            player.isLooping = loop
            player.setVolume(volume, volume)
            if (src != oldSrc || stopped || completed || error) {
                if (src.isBlank()) {
                    FLog.d("InnerAudioContext", "play(change src, empty src)")
                    sendError(-1, "Failed to set, the src is invalid.")
                    return
                }
                if (src != oldSrc) {
                    FLog.d("InnerAudioContext", "play(change src)")
                } else {
                    when {
                        stopped -> FLog.d("InnerAudioContext", "play, previous state:stopped")
                        completed -> FLog.d("InnerAudioContext", "play, previous state:completion")
                        error -> FLog.d("InnerAudioContext", "play, previous state:error")
                    }
                }
                // 小游戏，重新播放已完成的音频，直接调用播放会回调onWaiting，不准备直接播放
                if (!isGame || src != oldSrc || stopped || error || !completed) {
                    resetState()
                    player.reset()
                    applyStreamType()
                    try {
                        player.setDataSource(src)
                        player.prepareAsync()
                        notifyWaiting()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        setVolumeStreamMusic()
                        sendError(-1, "Failed to set, the src is invalid.")
                    }
                } else if (autoplay) {
                    resetState()
                    // The player is still prepared after completion, so prepared is set by hand
                    // and no prepare round-trip or second onWaiting is needed.
                    prepared = true
                    notifyWaiting()
                    notifyCanplay()
                    if (startTime > 0) {
                        seek(false, startTime, false)
                    }
                    FLog.d("InnerAudioContext", "play")
                    startIfReady()
                }
                // Both reload branches end here so they never fall into the in-place branch.
                return
            } else {
                // In-place path: same src and a player that is neither stopped, completed nor
                // errored. A blank src counts as an error only when autoplay is requested.
                if (autoplay && src.isBlank()) {
                    FLog.d("InnerAudioContext", "play(empty src)")
                    sendError(-1, "Failed to set, the src is invalid.")
                    return
                }

                // Cleared on every in-place play, even without autoplay, so a later prepare or
                // lifecycle start can begin playback.
                paused = false
                if (prepared && startTime != oldStartTime) {
                    FLog.d(
                        "InnerAudioContext",
                        "play(prepared), startTime changed, current:$startTime old:$oldStartTime, seekTo ${startTime}s..."
                    )
                    seek(false, startTime, false)
                }
                // Speed is applied immediately only while playing; otherwise startPlayback sets it
                // on the next start.
                if (prepared && speed != oldSpeed && player.isPlaying) {
                    @Suppress("DEPRECATION")
                    try {
                        player.playbackParams = PlaybackParams().setSpeed(speed)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if ((autoplay || playPending) && prepared) {
                    FLog.d("InnerAudioContext", "play")
                    startIfReady()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Before starting, checks that the stream type matches the speaker setting. Example: speakerOn
     * turned false while on STREAM_MUSIC reloads with the voice-call stream at the current
     * position, and the prepared listener restarts it if autoplay or playPending is set and the
     * context is not paused.
     */
    private fun startIfReady() {
        // Reload the source when the current stream type no longer matches the speaker setting
        val isMusicStream = streamType == AudioManager.STREAM_MUSIC
        val speakerOn = api == null || api.speakerOn
        if (speakerOn != isMusicStream) {
            reloadSource()
            return
        }
        try {
            if (!player.isPlaying) {
                FLog.d("InnerAudioContext", "start")
                // Focus is requested only when api exists and mixing is off; otherwise playback
                // starts without focus.
                if (api != null && !api.mixWithOther) {
                    requestAudioFocusAndPlay()
                } else {
                    startPlayback()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Suppress("DEPRECATION")
    private fun startPlayback() {
        try {
            applyAudioMode()
            player.playbackParams = player.playbackParams.setSpeed(speed)
            if (!player.isPlaying) {
                player.start()
            }
            started = true
            paused = false
            error = false

            notifyPlay()
            startProgressTimer()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Saves the position in ms for the prepared listener to restore. preparing is set only after
     * prepareAsync succeeds; on failure the saved position is dropped and an error event is sent.
     */
    private fun reloadSource() {
        pendingPosition = player.currentPosition
        player.reset()
        applyStreamType()
        try {
            player.setDataSource(src)
            player.prepareAsync()
            preparing = true
        } catch (e: Exception) {
            e.printStackTrace()
            pendingPosition = null
            setVolumeStreamMusic()
            sendError(-1, "Failed to set, the src is invalid.")
        }
    }

    /**
     * cancelProgressTimer always nulls the field, so each call builds a fresh runnable and only
     * one tick chain exists at a time.
     */
    private fun startProgressTimer() {
        cancelProgressTimer()

        if (progressRunnable == null) {
            progressRunnable = object : Runnable {
                override fun run() {
                    // The chain keeps polling while paused but sends updates only while the player
                    // is playing.
                    if (player.isPlaying) {
                        notifyTimeUpdate()
                    }
                    progressRunnable?.let {
                        MainThreadHandler.getHandler().postDelayed(it, progressIntervalMs)
                    }
                }
            }
        }

        progressRunnable?.let {
            MainThreadHandler.getHandler().postDelayed(it, progressIntervalMs)
        }
    }

    private fun cancelProgressTimer() {
        progressRunnable?.let {
            MainThreadHandler.getHandler().removeCallbacks(it)
        }
        progressRunnable = null
    }

    /**
     * Timer and focus are released before the state check, even when already paused. paused is set
     * even if the player is not playing yet, which keeps a pending prepare from autoplaying.
     */
    fun pause(checkSrc: Boolean) {
        if (checkSrc && src.isBlank()) {
            sendError(-1, "pause audio fail")
            return
        }
        cancelProgressTimer()
        abandonAudioFocus()
        if (paused || stopped || destroyed) {
            return
        }
        paused = true
        setVolumeStreamMusic()
        try {
            if (player.isPlaying) {
                FLog.d("InnerAudioContext", "pause")
                try {
                    player.pause()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                notifyPause()
                notifyTimeUpdate()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Milliseconds captured by reloadSource; pendingSeconds below holds seconds from a
     * configurable seek made before prepare.
     */
    private var pendingPosition: Int? = null
    private var pendingSeconds: Double? = null

    /**
     * Position is in seconds; e.g. 2.3456 becomes seekTo(2345), dropping the fractional
     * millisecond. When stopped or destroyed it returns silently.
     */
    fun seek(checkSrc: Boolean, position: Double, configurable: Boolean) {
        if (checkSrc && src.isBlank()) {
            sendError(-1, "seek audio fail")
            return
        }
        if (stopped || destroyed) return
        // A configurable seek before prepare is only stored; the prepared listener applies it, and
        // a later one overwrites an earlier one.
        if (configurable && !prepared) {
            pendingSeconds = position
            return
        }
        FLog.d("InnerAudioContext", "seekTo ${position}s")
        try {
            player.seekTo((position * 1000).toInt())
            if (!preparing) {
                notifySeeking()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun notifyPlay() {
        sendEvent("onPlay")
    }

    private fun notifyPause() {
        sendEvent("onPause")
    }

    private fun notifyStop() {
        sendEvent("onStop")
    }

    private fun notifyEnded() {
        sendEvent("onEnded")
    }

    /**
     * stopAt is compared in seconds: with stopAt 30, a position of 30000 ms gives 30.0 and fires
     * onReached. Nothing clears stopAt, so each later tick past that point fires it again.
     */
    private fun notifyTimeUpdate() {
        val currentTime = player.currentPosition.coerceAtLeast(0) / 1000F
        sendEvent("onTimeUpdate", getState())
        stopAt?.let {
            if (currentTime >= it) {
                stopCallback?.onReached()
            }
        }
    }

    private fun notifySeeking() {
        sendEvent("onSeeking")
    }

    private fun notifySeeked() {
        sendEvent("onSeeked")
    }

    private fun notifyCanplay() {
        sendEvent("onCanplay", getState())
    }

    private fun notifyWaiting() {
        sendEvent("onWaiting")
    }

    /**
     * Negative player values are clamped to 0. buffered is duration times the buffer fraction;
     * e.g. 200 s at 25% gives 50 s. "paused" reflects the player, not the paused flag.
     */
    private fun getState(): JSONObject {
        val duration = player.duration.coerceAtLeast(0) / 1000F
        val currentTime = player.currentPosition.coerceAtLeast(0) / 1000F
        val state = JSONObject()
        state.put("duration", duration)
        state.put("currentTime", currentTime)
        state.put("paused", !player.isPlaying)
        state.put("buffered", duration * (bufferPercent / 100F))
        return state
    }

    /**
     * destroyed turns later play, stop, pause and seek calls into no-ops before the player is
     * released.
     */
    fun destroy() {
        FLog.d("InnerAudioContext", "destroy")
        cancelProgressTimer()
        abandonAudioFocus()
        setVolumeStreamMusic()
        destroyed = true
        try {
            player.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        player.release()
    }

    /**
     * Hands the volume keys back to the music stream, and resets the audio mode only when this
     * context used a non-music stream.
     */
    fun setVolumeStreamMusic() {
        activity.volumeControlStream = AudioManager.STREAM_MUSIC
        if (streamType != AudioManager.STREAM_MUSIC) {
            audioManager.mode = AudioManager.MODE_NORMAL
        }
    }

    /**
     * Any earlier request is abandoned first so only one is held. Playback starts only when
     * transient focus is granted at once; a failed or delayed result leaves the context not
     * started.
     */
    private fun requestAudioFocusAndPlay() {
        abandonAudioFocus()
        audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build()
            )
            .setOnAudioFocusChangeListener(AudioFocusListener, MainThreadHandler.getHandler())
            .build()
        val focusGranted = audioManager.requestAudioFocus(audioFocusRequest!!)
        when (focusGranted) {
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                FLog.d(
                    "InnerAudioContext",
                    "requestAudioFocus:AUDIOFOCUS_REQUEST_GRANTED"
                )
                startPlayback()
            }
            AudioManager.AUDIOFOCUS_REQUEST_FAILED -> {
                FLog.d(
                    "InnerAudioContext",
                    "requestAudioFocus:AUDIOFOCUS_REQUEST_FAILED"
                )
            }
            AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> {
                FLog.d(
                    "InnerAudioContext",
                    "requestAudioFocus:AUDIOFOCUS_REQUEST_DELAYED"
                )
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun abandonAudioFocus() {
        audioFocusRequest?.let {
            audioManager.abandonAudioFocusRequest(it)
        }
        audioFocusRequest = null
    }

    /**
     * Invoked from notifyTimeUpdate once the position reaches stopAt.
     */
    interface PlaybackCallback {
        fun onReached()
    }

    /**
     * Only logs focus changes; gaining or losing focus never pauses or resumes the player.
     */
    private object AudioFocusListener : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> {
                    FLog.d(
                        "InnerAudioContext",
                        "requestAudioFocus focusChange:AUDIOFOCUS_GAIN"
                    )
                }
                AudioManager.AUDIOFOCUS_LOSS -> {
                    FLog.d(
                        "InnerAudioContext",
                        "requestAudioFocus focusChange:AUDIOFOCUS_LOSS"
                    )
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    FLog.d(
                        "InnerAudioContext",
                        "requestAudioFocus focusChange:AUDIOFOCUS_LOSS_TRANSIENT"
                    )
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    FLog.d(
                        "InnerAudioContext",
                        "requestAudioFocus focusChange:AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK"
                    )
                }
            }
        }
    }
}
