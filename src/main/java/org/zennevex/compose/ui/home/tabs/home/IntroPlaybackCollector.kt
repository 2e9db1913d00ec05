/*
 * Flow collector that pauses the intro video player when the collected playing flag is false and
 * resumes it when true.
 */
package org.zennevex.compose.ui.home.tabs.home

import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.MoocIndex

internal class IntroPlaybackCollector(
    private val boutique: MoocIndex.RecommendNationalBoutique,
    private val controller: VideoPlayerController,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        println("播放isPlaying:启动播放 $value ${boutique.introVideo}")
        controller.isPause.value = value.not()
    }
}
