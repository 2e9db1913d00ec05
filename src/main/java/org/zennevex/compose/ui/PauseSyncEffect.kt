/*
 * Observes a Boolean MutableState through snapshotFlow and passes each changed value to a
 * PauseSyncCollector, which pauses the player whenever the state turns false. Suspends until
 * cancelled.
 */
package org.zennevex.compose.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun syncPause(
    state: MutableState<Boolean>,
    controller: VideoPlayerController
) {
    snapshotFlow { readBoolean(state) }
        .distinctUntilChanged()
        .collect(PauseSyncCollector(controller))
}

private fun readBoolean(state: MutableState<Boolean>): Boolean = state.value
