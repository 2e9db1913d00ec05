/*
 * Builds a Compose video screen around a VideoPlayerController. The controller's own view is
 * embedded as the picture, and its player state, pause flag, position, duration, speed and
 * full-screen flag decide what is drawn over it. Local state holds control visibility, the speed
 * panel and the pinch scale. Every play request from the user goes through requestPlay and every
 * seek through requestSeek, so the caller's gates and the progress limit apply to taps, the play
 * button, skips, the slider and the retry text alike. ControlBar, the drawn icons and formatTime
 * serve only this screen.
 */
package norderio.videoplayer.ui.video

import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil3.compose.AsyncImage
import mediaplayer.generated.resources.Res
import mediaplayer.generated.resources.forward_10_24px
import mediaplayer.generated.resources.replay_10_24px
import org.jetbrains.compose.resources.painterResource
import kotlinx.coroutines.delay
import norderio.videoplayer.model.PlayerState
import norderio.videoplayer.model.gradientBGColors
import norderio.videoplayer.model.selectedSpeedButtonColor
import norderio.videoplayer.model.selectedTextColor
import norderio.videoplayer.model.unselectedSpeedButtonColor
import norderio.videoplayer.model.unselectedTextColor
import norderio.videoplayer.ui.component.PlayerSpeedButton
import norderio.videoplayer.ui.video.controls.VideoPlayerController

/**
 * These are the choices in the speed panel. With acceleration disabled the filter leaves only 0.5,
 * 0.75 and 1.0.
 */
private val playbackSpeeds = listOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f)

/**
 * Each skip button moves this far, in the same milliseconds as the controller's position and
 * duration.
 */
private const val SKIP_MILLIS = 10_000L

/**
 * How long the controls stay up during playback after they were last shown or toggled.
 */
private const val CONTROLS_SHOWN_MILLIS = 4_000L

/**
 * The player's picture with its controls: play/pause, position and seek bar, speed, the 10 second
 * skips and full screen.
 *
 * @param isZoomEnabled the picture can be pinched larger.
 * @param isSeekBarVisible the seek bar is shown.
 * @param thumbnailUrl, coverImg a picture shown until playback has started.
 * @param isFullScreenEnabled the full-screen button is shown.
 * @param playInFullscreen pressing play also enters full screen ([isEnterFullscreen] is told).
 * @param showPrev the 10 second skip buttons are shown.
 * @param onProgressChange set true when the media has been played to its end.
 * @param progressMillis the furthest position the viewer may seek to; null lets every position.
 * @param enableAccelerationPlay speeds above 1x can be chosen.
 * @param onReadyDuration told when the media is open and its duration known.
 * @param onWatched, enterFullscreen, resetPlayer asked before play starts from the play button;
 *   playback starts only when each says true.
 * @param onResumePlaying told when a seek past [progressMillis] was held back to it.
 * @param onFullScreenToggle, onFullScreen told when the full-screen button is pressed.
 * @param shouldShowControls the controls are drawn while this says true.
 * @param controlBarActions extra buttons at the end of the control bar.
 * @param sideBarMenu content over the player's right side: (controller, full screen, controls
 *   shown, close the speed panel, panel width).
 * @param overlayContent content drawn over the picture, under the controls.
 */
@Composable
fun SimpleVideoPlayerView(
    modifier: Modifier = Modifier,
    controller: VideoPlayerController,
    isZoomEnabled: Boolean = false,
    isSeekBarVisible: Boolean = true,
    thumbnailUrl: String? = null,
    coverImg: String? = null,
    isFullScreenEnabled: Boolean = true,
    playInFullscreen: Boolean = false,
    showPrev: Boolean = true,
    onProgressChange: MutableState<Boolean>? = null,
    progressMillis: State<Long?>? = null,
    enableAccelerationPlay: Boolean = true,
    onReadyDuration: () -> Unit = {},
    onWatched: () -> Boolean = { true },
    enterFullscreen: () -> Boolean = { true },
    resetPlayer: () -> Boolean = { true },
    isEnterFullscreen: () -> Unit = {},
    onResumePlaying: () -> Unit = {},
    onFullScreenToggle: () -> Unit = {},
    onFullScreen: () -> Unit = {},
    shouldShowControls: () -> Boolean = { true },
    controlBarActions: @Composable RowScope.(VideoPlayerController) -> Unit = {},
    sideBarMenu: @Composable BoxScope.(VideoPlayerController, Boolean, Boolean, () -> Unit, Dp) -> Unit = { _, _, _, _, _ -> },
    overlayContent: @Composable BoxScope.(VideoPlayerController) -> Unit = {},
) {
    // Collected as Compose state, so every new player state recomposes the screen and restarts the
    // effects keyed on it.
    val state by controller.playerState.collectAsState()
    // Toggled by a single tap and hidden again by the timer effect below.
    var controlsVisible by remember { mutableStateOf(true) }
    var speedPanelVisible by remember { mutableStateOf(false) }
    // Pinch zoom factor applied to the picture through graphicsLayer; kept between 1 and 3 by the
    // transform handler.
    var scale by remember { mutableFloatStateOf(1f) }
    val isPaused = controller.isPause.value
    // The thumbnail wins when both are given; coverImg is used only when thumbnailUrl is null.
    val poster = thumbnailUrl ?: coverImg

    // Runs once per change of state. READY calls onReadyDuration, and COMPLETED sets the caller's
    // flag to true; nothing here sets it back to false.
    LaunchedEffect(state) {
        when (state) {
            PlayerState.READY -> onReadyDuration()
            PlayerState.COMPLETED -> onProgressChange?.value = true
            else -> Unit
        }
    }
    // While playing, the controls hide a few seconds after they were last shown.
    LaunchedEffect(controlsVisible, isPaused) {
        // The effect is keyed on both values, so a tap that shows the controls or any pause change
        // cancels the pending hide and starts over. While paused it does nothing, and the controls
        // stay visible anyway because of the visibility rule below.
        if (controlsVisible && !isPaused) {
            delay(CONTROLS_SHOWN_MILLIS)
            controlsVisible = false
        }
    }

    // The gates are checked in the order resetPlayer, enterFullscreen, onWatched, and && stops at
    // the first false, so later gates are not even called. Full screen is entered only when
    // playInFullscreen is set and the player is not already full screen, and isEnterFullscreen is
    // told before playback starts.
    val requestPlay: () -> Unit = {
        if (resetPlayer() && enterFullscreen() && onWatched()) {
            if (playInFullscreen && !controller.isFullScreen.value) {
                controller.isFullScreen.value = true
                isEnterFullscreen()
            }
            controller.play()
        }
    }
    // The cap is the larger of the limit and the current position, so a viewer already past the
    // limit is not pulled back. Example: with a limit of 60000, a current position of 30000 and a
    // wanted 90000, the seek goes to 60000 and onResumePlaying fires; a wanted 45000 passes
    // unchanged. Backward seeks always pass.
    val requestSeek: (Long) -> Unit = { wanted ->
        val limit = progressMillis?.value
        val current = controller.getCurrentPosition()
        if (limit != null && wanted > maxOf(limit, current)) {
            controller.seekTo(maxOf(limit, current).toFloat())
            onResumePlaying()
        } else {
            controller.seekTo(wanted.toFloat())
        }
    }

    // BoxWithConstraints is used so that maxWidth is known for the side panel width. A single tap
    // toggles the controls, and a double tap plays through the same gated requestPlay or pauses
    // directly.
    BoxWithConstraints(
        modifier = modifier
            .background(Color.Black)
            .pointerInput(Unit) {
                detectTapGestures(
                    onTap = { controlsVisible = !controlsVisible },
                    onDoubleTap = { if (controller.isPause.value) requestPlay() else controller.pause() },
                )
            },
        contentAlignment = Alignment.Center,
    ) {
        // Keeps the outer scope so it can be handed to FrameStateWatcher below.
        val boxScope = this
        // The picture: the player's own view, pinch-zoomable when allowed.
        val view = controller.view
        if (view != null) {
            // A View can have only one parent, so the factory first detaches the player view from
            // any parent it already has, for example a layout it was shown in before; without
            // this, adding it would throw. Each pinch multiplies the scale by that gesture's zoom
            // and clamps it, so 2.5 × 1.5 gives 3. Pan and rotation are ignored.
            AndroidView(
                factory = {
                    (view.parent as? ViewGroup)?.removeView(view)
                    view
                },
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer(scaleX = scale, scaleY = scale)
                    .then(
                        if (isZoomEnabled) Modifier.transformable(rememberTransformableState { zoom, _, _ ->
                            scale = (scale * zoom).coerceIn(1f, 3f)
                        }) else Modifier
                    ),
            )
            // Restarts when the controller or its view changes; the effect's own coroutine scope
            // is passed in, so it is cancelled when the effect leaves the composition.
            LaunchedEffect(controller, view) {
                FrameStateWatcher(controller.frameIndex, controller.frameBitmap, this, view, boxScope).watch()
            }
        }
        // True once playback has begun, meaning PLAYING, PAUSE or COMPLETED; the poster is shown
        // only before that.
        val started = state == PlayerState.PLAYING || state == PlayerState.PAUSE || state == PlayerState.COMPLETED
        val frame = controller.frameBitmap.value
        // A captured frame takes precedence over the poster, but only while paused. Unpaused, the
        // live view shows through.
        if (isPaused && frame != null) {
            Image(bitmap = frame, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
        } else if (!started && !poster.isNullOrEmpty()) {
            AsyncImage(model = poster, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }

        // Drawn after the picture and the poster, and before the controls, so it sits between
        // them.
        overlayContent(controller)

        // Retry stops the player and goes back through requestPlay, so the caller's gates are
        // asked again.
        if (state == PlayerState.ERROR) {
            Text(
                text = "视频加载失败，点击重试",
                color = Color.White,
                fontSize = 14.sp,
                modifier = Modifier.clickable {
                    controller.stop()
                    requestPlay()
                },
            )
        } else if (!isPaused && (state == PlayerState.LOADING || state == PlayerState.IDLE)) {
            CircularProgressIndicator(color = Color.White, modifier = Modifier.size(36.dp))
        }

        // The caller can hide the whole control layer, including the center play button.
        if (shouldShowControls()) {
            // A paused player keeps its controls on screen whatever controlsVisible says.
            AnimatedVisibility(
                visible = controlsVisible || isPaused,
                modifier = Modifier.fillMaxSize(),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                Box(modifier = Modifier.fillMaxSize()) {
                    // In the error state the retry text takes the center instead of this button.
                    if (isPaused && state != PlayerState.ERROR) {
                        PlayButton(modifier = Modifier.align(Alignment.Center), onClick = requestPlay)
                    }
                    // Skips and slider moves reach requestSeek through onSeek. The full-screen
                    // action flips the controller first and then tells both callbacks, in this
                    // order.
                    ControlBar(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        controller = controller,
                        isPaused = isPaused,
                        isSeekBarVisible = isSeekBarVisible,
                        isFullScreenEnabled = isFullScreenEnabled,
                        showSkips = showPrev,
                        onPlay = requestPlay,
                        onSeek = requestSeek,
                        onSpeed = { speedPanelVisible = !speedPanelVisible },
                        onFullScreen = {
                            controller.toggleFullScreen()
                            onFullScreenToggle()
                            onFullScreen()
                        },
                        actions = controlBarActions,
                    )
                }
            }
        }

        // On wide screens the panel is a fixed 220dp, otherwise half the width: 360dp gives 180dp,
        // and exactly 400dp gives 200dp.
        val panelWidth = if (maxWidth > 400.dp) 220.dp else maxWidth / 2
        AnimatedVisibility(
            visible = speedPanelVisible,
            modifier = Modifier.align(Alignment.CenterEnd).fillMaxHeight(),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(panelWidth)
                    .background(Brush.horizontalGradient(gradientBGColors)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A small inline player is lower than the six choices: they scroll then.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    val current = controller.speed.value
                    // The chosen button is found by exact float equality with the controller's
                    // speed, so a speed not in this list highlights no button.
                    for (speed in playbackSpeeds.filter { enableAccelerationPlay || it <= 1f }) {
                        val chosen = speed == current
                        PlayerSpeedButton(
                            speedLabel(speed),
                            28.dp,
                            if (chosen) selectedSpeedButtonColor else unselectedSpeedButtonColor,
                            if (chosen) selectedTextColor else unselectedTextColor,
                        ) {
                            // Picking a speed applies it and closes the panel in one tap.
                            controller.setSpeed(speed)
                            speedPanelVisible = false
                        }
                    }
                }
            }
        }
        // Drawn last, so it lies above everything else. It gets the same width as the speed panel
        // and a callback that closes that panel.
        sideBarMenu(controller, controller.isFullScreen.value, controlsVisible, { speedPanelVisible = false }, panelWidth)
    }
}

/**
 * A 52dp translucent circle with a play icon, placed in the center while paused.
 */
@Composable
private fun PlayButton(modifier: Modifier, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .size(52.dp)
            .background(Color(0x66000000), CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(Icons.Default.PlayArrow, contentDescription = "播放", tint = Color.White, modifier = Modifier.size(36.dp))
    }
}

/**
 * Reads duration and position from the controller on each recomposition. While the slider is
 * dragged, dragging holds the thumb value, so the bar and the time text follow the finger instead
 * of playback, and controller.isSeeking stays true until release.
 */
@Composable
private fun ControlBar(
    modifier: Modifier,
    controller: VideoPlayerController,
    isPaused: Boolean,
    isSeekBarVisible: Boolean,
    isFullScreenEnabled: Boolean,
    showSkips: Boolean,
    onPlay: () -> Unit,
    onSeek: (Long) -> Unit,
    onSpeed: () -> Unit,
    onFullScreen: () -> Unit,
    actions: @Composable RowScope.(VideoPlayerController) -> Unit,
) {
    val duration = controller.duration.value
    val position = controller.currentPlayingTime.value
    var dragging by remember { mutableStateOf<Float?>(null) }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Brush.verticalGradient(listOf(Color.Transparent, Color(0x99000000))))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Play goes through the gated onPlay, but pause acts on the controller directly.
        Box(
            modifier = Modifier.size(32.dp).clickable { if (isPaused) onPlay() else controller.pause() },
            contentAlignment = Alignment.Center,
        ) {
            if (isPaused) {
                Icon(Icons.Default.PlayArrow, contentDescription = "播放", tint = Color.White)
            } else {
                PauseIcon()
            }
        }
        // Back clamps at zero, so position 4000 seeks to 0. Forward clamps to the duration when it
        // is known: with a duration of 60000 and a position of 55000 it seeks to 60000, but with a
        // duration of 0 it is unbounded. Both go through onSeek, so the progress limit still
        // applies.
        if (showSkips) {
            Icon(
                painterResource(Res.drawable.replay_10_24px),
                contentDescription = "后退10秒",
                tint = Color.White,
                modifier = Modifier.size(28.dp).clickable { onSeek((position - SKIP_MILLIS).coerceAtLeast(0L)) },
            )
            Icon(
                painterResource(Res.drawable.forward_10_24px),
                contentDescription = "前进10秒",
                tint = Color.White,
                modifier = Modifier.size(28.dp).clickable {
                    onSeek(if (duration > 0) (position + SKIP_MILLIS).coerceAtMost(duration) else position + SKIP_MILLIS)
                },
            )
        }
        Text(
            text = formatTime(dragging?.toLong() ?: position),
            color = Color.White,
            fontSize = 12.sp,
            modifier = Modifier.padding(horizontal = 4.dp),
        )
        // The slider is shown only when the duration is positive. Otherwise the value range would
        // collapse to 0..0, and the empty weighted box keeps the right-hand items at the end of
        // the bar. The value is clamped so a position past the duration stays in range. The seek
        // happens once, on release, not on every move.
        if (isSeekBarVisible && duration > 0) {
            Slider(
                value = (dragging ?: position.toFloat()).coerceIn(0f, duration.toFloat()),
                onValueChange = {
                    controller.isSeeking.value = true
                    dragging = it
                },
                onValueChangeFinished = {
                    dragging?.let { onSeek(it.toLong()) }
                    dragging = null
                    controller.isSeeking.value = false
                },
                valueRange = 0f..duration.toFloat(),
                colors = SliderDefaults.colors(
                    thumbColor = Color.White,
                    activeTrackColor = selectedSpeedButtonColor,
                    inactiveTrackColor = Color(0x66FFFFFF),
                ),
                modifier = Modifier.weight(1f),
            )
        } else {
            Box(modifier = Modifier.weight(1f))
        }
        Text(
            text = formatTime(duration),
            color = Color.White,
            fontSize = 12.sp,
            modifier = Modifier.padding(horizontal = 4.dp),
        )
        // Shows the current speed; tapping it opens or closes the speed panel.
        Text(
            text = speedLabel(controller.speed.value),
            color = Color.White,
            fontSize = 12.sp,
            modifier = Modifier.clickable(onClick = onSpeed).padding(horizontal = 6.dp),
        )
        // Caller buttons sit between the speed label and the full-screen button.
        actions(controller)
        if (isFullScreenEnabled) {
            Box(modifier = Modifier.size(32.dp).clickable(onClick = onFullScreen), contentAlignment = Alignment.Center) {
                FullScreenIcon(controller.isFullScreen.value)
            }
        }
    }
}

@Composable
private fun PauseIcon() {
    // Each bar is a quarter of the width thick and is centered at one quarter and three quarters
    // of it. With butt caps the bars span exactly the full height. On an 18-unit canvas the bars
    // are 4.5 wide, centered at 4.5 and 13.5, with a 4.5 gap between them.
    Canvas(modifier = Modifier.size(18.dp).semantics { contentDescription = "暂停" }) {
        val bar = size.width / 4
        drawLine(Color.White, Offset(bar, 0f), Offset(bar, size.height), strokeWidth = bar, cap = StrokeCap.Butt)
        drawLine(Color.White, Offset(size.width - bar, 0f), Offset(size.width - bar, size.height), strokeWidth = bar, cap = StrokeCap.Butt)
    }
}

/** Four corners pointing out (enter) or in (leave). */
@Composable
private fun FullScreenIcon(isFullScreen: Boolean) {
    // Each corner has a direction pointing inward, and the arms are a third of the width long.
    // Outside full screen both arms start at the corner and run inward, so on 18 units the
    // top-left draws (0,0)→(6,0) and (0,0)→(0,6). In full screen the vertex moves to (6,6) and the
    // arms run back out to (6,0) and (0,6). Only the width of the Stroke is used.
    Canvas(modifier = Modifier.size(18.dp)) {
        val arm = size.width / 3
        val stroke = Stroke(width = size.width / 9)
        val w = size.width
        val h = size.height
        val corners = listOf(Offset(0f, 0f) to Offset(1f, 1f), Offset(w, 0f) to Offset(-1f, 1f), Offset(0f, h) to Offset(1f, -1f), Offset(w, h) to Offset(-1f, -1f))
        for ((corner, dir) in corners) {
            val origin = if (isFullScreen) Offset(corner.x + dir.x * arm, corner.y + dir.y * arm) else corner
            val sign = if (isFullScreen) -1f else 1f
            drawLine(Color.White, origin, Offset(origin.x + sign * dir.x * arm, origin.y), strokeWidth = stroke.width)
            drawLine(Color.White, origin, Offset(origin.x, origin.y + sign * dir.y * arm), strokeWidth = stroke.width)
        }
    }
}

/**
 * Uses Float's own text, so 1.0f gives "1.0X" and 1.25f gives "1.25X".
 */
private fun speedLabel(speed: Float): String = "${speed}X"

/** 75000 → "01:15"; an hour or more → "1:01:15". */
internal fun formatTime(millis: Long): String {
    // Negative input counts as zero, and milliseconds are truncated to whole seconds. Example:
    // 3675999 becomes 3675 s, which is 1 h, 1 min and 15 s, so the result is "1:01:15".
    val total = (millis.coerceAtLeast(0L) / 1000)
    val hours = total / 3600
    val minutes = (total % 3600) / 60
    val seconds = total % 60
    return if (hours > 0) {
        "%d:%02d:%02d".format(hours, minutes, seconds)
    } else {
        "%02d:%02d".format(minutes, seconds)
    }
}
