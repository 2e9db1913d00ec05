/*
 * Forwards each change of a Compose boolean state to a PausedCollector tied to the video player
 * controller.
 */
package org.zennevex.compose.ui.home.microCourse

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun collectPausedFlag(
    state: MutableState<Boolean>,
    controller: VideoPlayerController,
) {
    // Repeated values are dropped, so the collector runs only when the flag flips. Collection
    // suspends until the caller's coroutine is cancelled.
    snapshotFlow { readFlag(state) }
        .distinctUntilChanged()
        .collect(PausedCollector(controller))
}

private fun readFlag(state: MutableState<Boolean>): Boolean = state.value
