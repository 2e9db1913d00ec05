/*
 * Suspends until its coroutine is cancelled, pushing each change of the paused state into the
 * controller's isPause.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun syncVideoPause(
    paused: MutableState<Boolean>,
    controller: VideoPlayerController,
) {
    // distinctUntilChanged drops repeats, so isPause is written only when paused flips.
    snapshotFlow { paused.value }
        .distinctUntilChanged()
        .collect(VideoPauseCollector(controller))
}
