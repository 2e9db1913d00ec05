/*
 * Backs a video playback screen whose file, fid, ids and saved progress are fetched by key through
 * the base class's require helpers, each only on first use. markVideoPlaying is the main driver:
 * each call stops the current timer and job. On play it launches markVideoPlayingStart and
 * installs a VideoTimer whose checks call startPlaybackCheck. On pause it captures position and
 * counted time for markVideoPlayingPause. Fullscreen, foreground, total duration and hasPlayed are
 * kept in Compose state or plain fields for the UI.
 */
package org.zennevex.compose.viewModel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import com.dokar.sonner.ToasterState
import java.io.File
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.core.database.DownloadTask
import org.zennevex.compose.core.database.ViewingRecordModel
import org.zennevex.compose.core.database.dao.ViewRecordDao
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.network.client.SdykClient
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.VideoTimer
import org.zennevex.compose.utils.format
import org.zennevex.compose.utils.toLocalDateTime

class PlaybackViewModel : BasicViewModel() {

    companion object {
        /**
         * The timestamp is formatted as "yyyy-MM-dd HH:mm:ss" before launching, so it reflects the
         * call rather than when the coroutine runs; obtain returns without waiting for
         * obtainPlayback.
         */
        fun obtain(
            scope: CoroutineScope,
            sdykClient: SdykClient,
            fileImpl: File,
            task: DownloadTask,
            fid: String,
            toaster: ToasterState,
            navigator: Navigator
        ) {
            val timestamp = Clock.System.now()
                .toEpochMilliseconds()
                .toLocalDateTime()
                .format("yyyy-MM-dd HH:mm:ss")
            scope.launch {
                obtainPlayback(
                    task,
                    navigator,
                    fileImpl,
                    fid,
                    sdykClient,
                    timestamp,
                    toaster
                )
            }
        }
    }

    val file: File by lazy { requireFile() }
    /**
     * Progress is a Lazy held inside state, so the "progress" key is read only when a consumer
     * takes .value of the Lazy, and a new Lazy can be assigned to replace it.
     */
    val progress: MutableState<Lazy<Float>> = mutableStateOf(lazy { readProgress() })
    val fid by lazy { readFid() }
    val recordId by lazy { readRecordId() }
    val taskId: String by lazy { readTaskId() }
    val studentId: String by lazy { readStudentId() }
    val resourceId: String by lazy { readResourceId() }
    private val inForeground = mutableStateOf(true)
    private val fullscreen = mutableStateOf(false)
    private val uoocRepository: UoocRepository by inject()
    val viewRecordDao: ViewRecordDao by inject()
    private val scope: CoroutineScope by inject()
    val sdykClient: SdykClient by inject()
    /**
     * At most one timer is held here; markVideoPlaying cancels and clears it before installing a
     * replacement.
     */
    private val videoTimer = mutableStateOf<VideoTimer?>(null)
    /**
     * Latest launched job, replaced by startPlaybackCheck and by each play or pause call, which
     * cancel it first.
     */
    private var playJob: Job? = null
    private fun readProgress(): Float = requireFloat("progress", 0f)
    private fun readRecordId(): String = requireString("recordId")
    private fun readResourceId(): String = requireString("resourceId")
    private fun readStudentId(): String = requireString("studentId")
    private fun readTaskId(): String = requireString("taskId")

    private fun readFid(): String = requireString("fid")

    private fun requireFile(): File = requireState() ?: throw IllegalArgumentException("File is required")


    // Reports failure when the duration is unknown or shorter than the current position.
    fun startPlaybackCheck(
        context: Context,
        currentSeconds: Float,
        duration: Float,
        playStatus: Int,
        markSuccess: () -> Unit,
        markFailed: () -> Unit
    ) {
        // Example: duration 0, or current 130 with duration 120, fails; current 60 with duration
        // 120 launches the marking job.
        if (duration == 0f || duration < currentSeconds) {
            markFailed()
        } else {
            playJob = scope.launch {
                markVideoPlayingMark(this@PlaybackViewModel, currentSeconds, playStatus, context, markSuccess)
            }
        }
    }

    /**
     * Launched on the injected scope and not stored in playJob, so play or pause changes do not
     * cancel it.
     */
    fun saveViewRecord(isSuccessFul: Boolean, model: ViewingRecordModel) {
        scope.launch {
            saveViewingRecord(isSuccessFul, this@PlaybackViewModel, model)
        }
    }

    suspend fun updateViewRecord(
        action: String,
        progress: Float,
        watchTime: Float,
        context: Context,
        markSuccess: () -> Unit = {},
    ) {
        // The time is taken before switching to the IO dispatcher; the block built from these
        // arguments is invoked inside withContext, so this suspends until it returns.
        val formatted = Clock.System.now()
            .toEpochMilliseconds()
            .toLocalDateTime()
            .format("yyyy-MM-dd HH:mm:ss")
        withContext(uoocDispatchers.io) {
            UpdateViewRecordBlock(
                watchTime,
                this@PlaybackViewModel,
                progress,
                formatted,
                action,
                context = context,
                markSuccess
            )()
        }
    }


    /**
     * The length of the file in milliseconds, noted when the player has opened it.
     */
    val totalDuration: MutableState<Long> = mutableStateOf(0L)

    /**
     * Whether the file has started playing since this screen opened.
     */
    var hasPlayed: Boolean = false
        private set

    fun recordPlayback(durationMillis: Long) {
        totalDuration.value = durationMillis
    }

    fun markPlaying() {
        hasPlayed = true
    }

    override val haveStatusDivider: Boolean
        get() = true

    override val title: String
        get() = "播放"

    /**
     * Exposes the MutableState itself, so callers can both read and toggle fullscreen.
     */
    val isFullscreen: MutableState<Boolean>
        get() = fullscreen

    var isInForeground: Boolean
        get() = inForeground.value
        set(value) {
            inForeground.value = value
        }

    fun markVideoPlaying(
        isPlaying: Boolean,
        controller: VideoPlayerController,
        context: Context
    ) {
        // Stopping the old timer and job first means nothing from the previous state keeps
        // running, whichever branch follows.
        videoTimer.value?.markVideoPlaying(false)
        playJob?.cancel()
        if (isPlaying) {
            // The count from the previous timer carries into the start call; with no timer it is
            // 0f.
            val counting = videoTimer.value?.counting ?: 0f
            playJob = scope.launch {
                markVideoPlayingStart(controller, this@PlaybackViewModel, counting.toFloat(), context)
            }
            videoTimer.value?.cancel()
            videoTimer.value = null
            // The new timer calls back into startPlaybackCheck and is set playing at once.
            videoTimer.value = VideoTimer(controller) { current, duration, status, onSuccess, onFailed ->
                startPlaybackCheck(context, current, duration, status, onSuccess, onFailed)
            }.also { timer -> timer.markVideoPlaying(isPlaying) }
        } else {
            playJob?.cancel()
            // Milliseconds to seconds, e.g. 90500 gives 90.5.
            val currentSeconds = controller.currentPlayingTime.value.toFloat() / 1000f
            controller.duration.value.toFloat()
            // Read before the timer is cancelled and cleared below, otherwise the counted time
            // would be lost.
            val counting = videoTimer.value?.counting ?: 0f
            videoTimer.value?.cancel()
            videoTimer.value = null
            playJob = scope.launch {
                withContext(uoocDispatchers.io) {
                    markVideoPlayingPause(this@PlaybackViewModel, currentSeconds, counting.toFloat(), context)
                }
            }
        }
    }
}
