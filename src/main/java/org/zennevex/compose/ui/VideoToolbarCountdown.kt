package org.zennevex.compose.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * (Re)starts the countdown that hides a video's toolbar (VideoTapHandler, VideoItem): the job of
 * the last countdown is cancelled, and the toolbar goes after three seconds if the video is still
 * playing then.
 */
internal fun startHideToolbarCountdown(
    jobState: MutableState<Job?>,
    scope: CoroutineScope,
    isPlaying: MutableState<Boolean>,
    showState: MutableState<Boolean>,
) {
    jobState.value?.cancel()
    jobState.value = scope.launch {
        delay(3_000)
        if (isPlaying.value) showState.value = false
    }
}
