package norderio.videoplayer.ui.video.controls

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.IntSize
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import norderio.videoplayer.model.PlayerConfig
import norderio.videoplayer.model.PlayerState
import norderio.videoplayer.ui.video.VideoSource
import norderio.videoplayer.ui.video.seekPlayerToSeekPos
import norderio.videoplayer.ui.video.syncPlayingTime
import norderio.videoplayer.util.GSYPlayer
import norderio.videoplayer.util.observePlayingState
import norderio.videoplayer.util.seekTo
import kotlin.math.abs
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * The state of one video player and the calls that drive it.
 *
 * Playback follows [isPause]: writing false plays, true pauses (play() and pause() do the same).
 * Times: [currentPlayingTime] and [duration] count milliseconds, [seekPos] counts seconds. seekPos
 * follows playback forwards; a position written to it from outside (a saved progress, a seek) is
 * where playback goes.
 */
class VideoPlayerController internal constructor(
    val config: PlayerConfig,
    /** The media being played; writing another one switches the player to it. */
    val source: MutableState<VideoSource>,
) {
    val isPause: MutableState<Boolean> = mutableStateOf(!config.isAutoPlay)

    /** The same state as [isPause], for callers that read it as a call. */
    @JvmName("pauseState")
    fun isPause(): MutableState<Boolean> = isPause

    val isFullScreen: MutableState<Boolean> = mutableStateOf(false)

    /** The same state as [isFullScreen], for callers that read it as a call. */
    fun isFullscreen(): MutableState<Boolean> = isFullScreen

    val isMute: MutableState<Boolean> = mutableStateOf(false)

    /** Seconds. */
    val seekPos: MutableState<Float> = mutableStateOf(0f)

    /** Free for the screen: e.g. the name of the line (CDN) being played. */
    val extra: MutableState<Any?> = mutableStateOf(null)

    private val _isPlaying = mutableStateOf(false)
    val isPlaying: State<Boolean> get() = _isPlaying

    private val _currentPlayingTime = mutableStateOf(0L)

    /** Milliseconds. */
    val currentPlayingTime: State<Long> get() = _currentPlayingTime

    private val _duration = mutableStateOf(0L)

    /** Milliseconds; 0 while unknown. */
    val duration: State<Long> get() = _duration

    val totalDuration: State<Duration> = derivedStateOf { _duration.value.milliseconds }

    private val _speed = mutableStateOf(1f)
    val speed: State<Float> get() = _speed

    private val _playerState = MutableStateFlow(PlayerState.IDLE)
    val playerState: StateFlow<PlayerState> = _playerState.asStateFlow()

    private val dimensions = mutableStateOf<IntSize?>(null)

    /** True while the position is being dragged: playback does not move seekPos then. */
    internal val isSeeking: MutableState<Boolean> = mutableStateOf(false)

    /** True from a play or pause request until the player has acted on it. */
    internal val isBusy: MutableState<Boolean> = mutableStateOf(false)

    /** Whether the current media has been started once (later plays resume it). */
    internal val isStarted: MutableState<Boolean> = mutableStateOf(false)

    /** The duration in milliseconds, for the start-position check of the playing-state sync. */
    private val durationMillis: MutableState<Int> = mutableStateOf(0)

    /** Whole seconds played; a change lets the view capture a picture of the media. */
    internal val frameIndex: MutableState<Int> = mutableStateOf(0)

    internal val frameBitmap: MutableState<ImageBitmap?> = mutableStateOf(null)

    private var fullScreenButtonHandler: (() -> Boolean)? = null

    private var player: GSYPlayer? = null

    /** The view that plays for this controller, shown by the player view. */
    internal var view: GSYPlayer? = null
    private var loadedSource: VideoSource? = null
    private var readyReported = false
    private var lastEngineState = StandardGSYVideoPlayer.CURRENT_STATE_NORMAL

    fun play() {
        isPause.value = false
    }

    fun pause() {
        isPause.value = true
    }

    /** Stops playback and returns the media to its unopened state; play() opens it again. */
    fun stop() {
        isPause.value = true
        isStarted.value = false
        player?.release()
        resetProgress()
        _playerState.value = PlayerState.IDLE
    }

    fun release() {
        stop()
    }

    /** Switches to [newSource]; playback goes on from [seekPos] when it lies inside the new media. */
    fun changeSource(newSource: VideoSource) {
        source.value = newSource
    }

    /** Milliseconds. */
    fun getCurrentPosition(): Long = player?.currentPositionWhenPlaying ?: _currentPlayingTime.value

    /** Milliseconds; 0 while unknown. */
    fun getVideoDuration(): Long = player?.duration ?: _duration.value

    /** The picture size of the media, or null while it is not known. */
    fun getDimensions(): IntSize? = dimensions.value

    /** Moves playback to [position] milliseconds. */
    fun seekTo(position: Float) {
        val target = position.toLong().coerceAtLeast(0L)
        seekPos.value = target / 1000f
        player?.seekTo(target)
        _currentPlayingTime.value = player?.currentPositionWhenPlaying ?: target
    }

    fun setSpeed(speed: Float) {
        _speed.value = speed
        player?.setSpeed(speed, true)
    }

    /**
     * [handler] is asked when the full-screen button is pressed; the button switches full screen
     * only when it returns true.
     */
    fun bindFullScreenButton(handler: () -> Boolean) {
        fullScreenButtonHandler = handler
    }

    /** The full-screen button. */
    internal fun toggleFullScreen() {
        val allowed = fullScreenButtonHandler?.invoke() ?: true
        if (allowed) isFullScreen.value = !isFullScreen.value
    }

    /**
     * Runs the player for this controller until cancelled: opens the source (and each later one),
     * follows the pause flag, the seek position and the player's progress.
     */
    internal suspend fun attach(player: GSYPlayer) = coroutineScope {
        this@VideoPlayerController.player = player
        player.setSpeed(_speed.value, true)
        load(player, source.value, restart = false)
        launch {
            snapshotFlow { source.value }.distinctUntilChanged().collect { next ->
                if (next != loadedSource) load(player, next, restart = isStarted.value && !isPause.value)
            }
        }
        launch {
            observePlayingState(this, isPause, isStarted, player, seekPos, durationMillis, isBusy)
        }
        launch { syncPlayingTime(this@VideoPlayerController, true, isSeeking) }
        launch {
            // A position written from outside (saved progress, a seek) moves the player there.
            snapshotFlow { seekPos.value }.collect { target ->
                if (readyReported && !isSeeking.value &&
                    abs(target * 1000 - player.currentPositionWhenPlaying) > SEEK_TOLERANCE_MS
                ) {
                    seekPlayerToSeekPos(true, this@VideoPlayerController, player)
                }
            }
        }
        while (isActive) {
            poll(player)
            delay(POLL_INTERVAL_MS)
        }
    }

    /** Called when the view that plays for this controller goes away. */
    internal fun detach(player: GSYPlayer) {
        player.release()
        if (this.player === player) this.player = null
        _isPlaying.value = false
        isStarted.value = false
        loadedSource = null
        _playerState.value = PlayerState.IDLE
    }

    private fun load(player: GSYPlayer, next: VideoSource, restart: Boolean) {
        loadedSource = next
        player.setUp(next.uri, true, "")
        resetProgress()
        frameBitmap.value = null
        _playerState.value = PlayerState.IDLE
        if (restart) {
            player.seekOnStart = 0L
            player.startPlayLogic()
            isStarted.value = true
        } else {
            isStarted.value = false
        }
    }

    private fun resetProgress() {
        readyReported = false
        lastEngineState = StandardGSYVideoPlayer.CURRENT_STATE_NORMAL
        _isPlaying.value = false
        _currentPlayingTime.value = 0L
        _duration.value = 0L
        durationMillis.value = 0
        dimensions.value = null
        frameIndex.value = 0
    }

    private fun poll(player: GSYPlayer) {
        val state = player.currentState
        val position = player.currentPositionWhenPlaying
        val length = player.duration
        if (_duration.value != length) {
            _duration.value = length
            durationMillis.value = length.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        }
        if (dimensions.value == null && player.currentVideoWidth > 0 && player.currentVideoHeight > 0) {
            dimensions.value = IntSize(player.currentVideoWidth, player.currentVideoHeight)
        }
        if (_currentPlayingTime.value != position) _currentPlayingTime.value = position
        frameIndex.value = (position / 1000).toInt()
        _isPlaying.value = state == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING ||
            state == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING_BUFFERING_START

        if (lastEngineState == StandardGSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE && state != lastEngineState &&
            seekPos.value * 1000 >= length - SEEK_TOLERANCE_MS
        ) {
            // played again after the end with the position still at the end: from the start
            seekPos.value = 0f
        }
        val opened = state == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING || state == StandardGSYVideoPlayer.CURRENT_STATE_PAUSE ||
            state == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING_BUFFERING_START
        if (state == StandardGSYVideoPlayer.CURRENT_STATE_PREPAREING) readyReported = false
        if (opened && !readyReported) {
            readyReported = true
            lastEngineState = state
            _playerState.value = PlayerState.READY
            // resume at the position the screen has set
            seekPlayerToSeekPos(true, this, player)
            return
        }
        if (state == StandardGSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE && lastEngineState != state) {
            _currentPlayingTime.value = length
            seekPos.value = length / 1000f
            isPause.value = true
        }
        lastEngineState = state
        _playerState.value = when (state) {
            StandardGSYVideoPlayer.CURRENT_STATE_PREPAREING -> PlayerState.LOADING
            StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, StandardGSYVideoPlayer.CURRENT_STATE_PLAYING_BUFFERING_START -> PlayerState.PLAYING
            StandardGSYVideoPlayer.CURRENT_STATE_PAUSE -> PlayerState.PAUSE
            StandardGSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE -> PlayerState.COMPLETED
            StandardGSYVideoPlayer.CURRENT_STATE_ERROR -> PlayerState.ERROR
            else -> PlayerState.IDLE
        }
    }

    private companion object {
        const val POLL_INTERVAL_MS = 100L
        const val SEEK_TOLERANCE_MS = 1500f
    }
}
