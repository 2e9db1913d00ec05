/*
 * Keeps the intro player's pause flag the inverse of isPlaying. The current value and each
 * distinct change go to IntroPlaybackCollector, suspending until the coroutine is cancelled.
 */
package org.zennevex.compose.ui.home.tabs.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.models.MoocIndex

internal suspend fun collectPlayingState(
    isPlaying: MutableState<Boolean>,
    boutique: MoocIndex.RecommendNationalBoutique,
    controller: VideoPlayerController,
) {
    snapshotFlow { isPlaying.value }
        .distinctUntilChanged()
        .collect(IntroPlaybackCollector(boutique, controller))
}
