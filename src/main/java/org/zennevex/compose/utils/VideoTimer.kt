/*
 * Tracks watch time while a video plays and passes progress to a callback. markVideoPlaying(true)
 * starts one IO coroutine that reports at once, then ticks each second, raising counting and
 * reporting again whenever the controller's position has moved 30 seconds past lastPlayTime.
 * markVideoPlaying(false) cancels it and reports once more. The callback gets position and
 * duration in seconds, the tick count, and two lambdas that reset counting and lastPlayTime.
 */
package org.zennevex.compose.utils

import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class VideoTimer(
    private val controller: VideoPlayerController,
    private val progressCallback: (Float, Float, Int, () -> Unit, () -> Unit) -> Unit,
) {
    private var timerJob: Job? = null
    private var lastPlayTime: Long = 0
    var counting = 0


    /**
     * Emits 0, 1, 2 and so on, one value per second, until the collecting coroutine is cancelled;
     * since every value differs, distinctUntilChanged lets each one through.
     */
    private fun createTimerFlow(): Flow<Int> = flow {
        var value = 0
        while (currentCoroutineContext().isActive) {
            emit(value++)
            delay(1000)
        }
    }

    fun cancel() {
        counting = 0
        timerJob?.cancel()
        timerJob = null
    }

    fun reportProgress() {
        // The controller values are in milliseconds, so 95500 becomes 95.5 seconds.
        val current = (controller.currentPlayingTime.value).toLong() / 1000f
        val duration = (controller.duration.value).toLong() / 1000f
        println("上传学习进度::::$current / $duration")
        progressCallback.invoke(current, duration, counting, { counting = 0 }, { lastPlayTime = 0 })
    }

    fun markVideoPlaying(isPlaying: Boolean) {
        if (isPlaying) {
            // The null check keeps repeated play events from starting a second timer.
            if (timerJob == null) {
                timerJob = CoroutineScope(Dispatchers.IO).launch {
                    lastPlayTime = controller.currentPlayingTime.value.toLong()
                    reportProgress()
                    createTimerFlow()
                        .distinctUntilChanged()
                        .collect {
                            counting++
                            val currentPlayingTime = controller.currentPlayingTime.value.toLong()
                            // Report again once playback has advanced at least 30 seconds
                            if (currentPlayingTime - lastPlayTime >= 30000L) {
                                lastPlayTime = currentPlayingTime
                                reportProgress()
                            }
                        }
                }
            }
        } else {
            timerJob?.cancel()
            // Moves the 30-second baseline to the paused position.
            lastPlayTime = controller.currentPlayingTime.value.toLong()
            reportProgress()
            timerJob = null
        }
    }
}
