/*
 * Mirrors a Boolean state onto the player's pause flag in inverted form. It applies the current
 * value first, then each change, and suspends until cancelled.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun observePauseState(
    state: MutableState<Boolean>,
    controller: VideoPlayerController
) {
    snapshotFlow { state.value }
        .distinctUntilChanged()
        .collect(PauseStateCollector(controller))
}
