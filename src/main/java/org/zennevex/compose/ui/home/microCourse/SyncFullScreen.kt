/*
 * Publishes one controller's full-screen flag into shared state tagged with the item's index. For
 * example, item 2 entering full screen writes (2, true). It runs until the coroutine is cancelled.
 */
package org.zennevex.compose.ui.home.microCourse

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun syncFullScreen(controller: VideoPlayerController, state: MutableState<Pair<Int, Boolean>>, index: Int) {
    snapshotFlow { readFullScreen(controller) }
        .distinctUntilChanged()
        .collect { isFullScreen ->
            state.value = index to isFullScreen
        }
}

private fun readFullScreen(controller: VideoPlayerController) = controller.isFullScreen.value
