/*
 * Plays the model's file in a video player and keeps the player's full-screen flag and the model's
 * flag in step. Each LaunchedEffect keyed on Unit starts once when the screen enters composition.
 * Player-state changes are turned into PowerUtils calls and into reports to the model. Moving to
 * the background collapses full screen and pauses. Moving back to the foreground resumes playback,
 * but only from a pause outside full screen. The layout switches between a padded, rounded frame
 * below the top bar and a full-size box, and the top bar is hidden while the screen is in full
 * screen.
 */
package org.zennevex.compose.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import norderio.videoplayer.model.PlayerConfig
import norderio.videoplayer.model.PlayerState
import norderio.videoplayer.ui.video.SimpleVideoPlayerView
import norderio.videoplayer.ui.video.VideoSource
import norderio.videoplayer.ui.video.rememberVideoPlayer
import com.zennevex.annotation.Route
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.PlaybackViewModel

@Route(path = "playback")
class PlaybackScreen : BasicScreen<PlaybackViewModel>() {

    @Composable
    override fun modelContent(
        model: PlaybackViewModel,
        navigator: Navigator,
        topBarHeight: Dp
    ) {
        // The source is remembered, so recompositions pass the player the same state object
        // instead of building a new one.
        val controller = rememberVideoPlayer(
            videoUrl = remember { mutableStateOf(VideoSource.File(model.file)) },
            config = PlayerConfig(true),
        )

        LaunchedEffect(Unit) {
            // Copies the model's stored progress into the player's seek position once, when the
            // screen starts.
            controller.seekPos.value = model.progress.value.value
            println("seekPos:${controller.seekPos.value}")
        }

        LaunchedEffect(Unit) {
            // distinctUntilChanged drops repeated values, so the model is only written when the
            // player's full-screen flag actually flips.
            snapshotFlow { controller.isFullScreen.value }.distinctUntilChanged()
                .collect { screen -> model.isFullscreen.value = screen }
        }

        // Leave the player's full screen once the screen itself leaves it
        LaunchedEffect(Unit) {
            // This flow has no deduplication, which is harmless because the collector acts only on
            // false; any collapse set on the model, such as the background collapse below, reaches
            // the player.
            snapshotFlow { model.isFullscreen.value }
                .collect(CollapseFullScreenCollector(controller))
        }

        val state = remember {
            mutableStateOf(true)
        }
        // Keyed on isInForeground, so this runs on the first composition and again on every change
        // of that value.
        LaunchedEffect(model.isInForeground) {
            if (model.isInForeground) {
                if (controller.playerState.value == PlayerState.PAUSE && !model.isFullscreen.value)
                    controller.play()
            } else {
                // Both flags are cleared before pausing, so the player and the layout both leave
                // full screen; state is then reset to true.
                controller.isFullScreen.value = false
                model.isFullscreen.value = false
                controller.pause()
                state.value = true
            }
        }

        LaunchedEffect(Unit) {
            // The lambda clears state and hands true back to the controller.
            controller.bindFullScreenButton {
                state.value = false
                true
            }
        }

        val context = LocalContext.current
        // Play and pause are reported to the model, which uploads the viewing progress.
        LaunchedEffect(Unit) {
            syncPlaying(controller, model, context)
        }
        LaunchedEffect(Unit) {
            // Handles each emission in order. PowerUtils receives false only for PLAYING and true
            // for every other state. After that, READY reports the total duration in milliseconds
            // (a 90 s video gives 90000), and PLAYING calls markPlaying.
            controller.playerState.collect {
                println("playerState:$it")
                if (it == PlayerState.PLAYING)
                    PowerUtils.power(context, false)
                else
                    PowerUtils.power(context, true)

                if (it == PlayerState.READY) {
                    model.recordPlayback(controller.totalDuration.value.inWholeMilliseconds)
                } else if (it == PlayerState.PLAYING) {
                    model.markPlaying()
                }
            }
        }

        BoxWithConstraints(
            modifier = Modifier
                .let { if (!model.isFullscreen.value) it.padding(top = topBarHeight) else it }
                .fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            // In full screen the box fills the whole area, and the outer box has already dropped
            // its top padding. Otherwise a padded black frame with rounded corners and a fixed
            // aspect ratio is used. Both cases animate size changes over 300 ms.
            val modifier = if (model.isFullscreen.value) {
                Modifier.fillMaxSize()
            } else {
                Modifier
                    .padding(horizontal = 12.dp)
                    .fillMaxWidth()
                    .aspectRatio(1.87700535f.toFloat())
                    .background(Color.Black, RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp))
            }.animateContentSize(
                animationSpec = tween(300)
            )

            Box( modifier = modifier) {
                // onFullScreenToggle clears state in the same way as the bound button, and
                // shouldShowControls always returns true.
                SimpleVideoPlayerView(
                    modifier = Modifier
                        .fillMaxSize()
                        .animateContentSize(
                            animationSpec = tween(300)
                        ),
                    controller = controller,
                    isZoomEnabled = true,
                    isSeekBarVisible = true,
                    thumbnailUrl = null,
                    onFullScreenToggle = { state.value = false },
                    shouldShowControls = { true }
                )
            }
        }
    }

    /**
     * Returns Unit while in full screen, so no top bar is drawn, which matches the content
     * dropping its top-bar padding.
     */
    @Composable
    override fun modelTopBar(
        model: PlaybackViewModel,
        navigator: Navigator,
        topBarHeight: MutableState<Dp>
    ) = if (!model.isFullscreen.value) {
        super.modelTopBar(model, navigator, topBarHeight)
    } else Unit

}
