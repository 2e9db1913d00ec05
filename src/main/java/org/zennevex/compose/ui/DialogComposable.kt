/*
 * Renders one pager page that plays a video file. Playback, buffering, toolbar visibility,
 * duration and position are kept as remembered state and shared between the player call and the
 * overlay controls. The callback object returned by videoPreview is driven by the centre button,
 * the bottom progress row and a lifecycle observer. The spinner, overlays and observer exist only
 * while this page's index equals the pager's current page. Whenever the playing or buffering flag
 * changes, an effect either pins the toolbar visible or passes the shared hide job to a countdown
 * helper.
 */
package org.zennevex.compose.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.github.milerex.filepicker.base.uri
import com.caldevo.picker.view.videoPreview
import com.jvziyaoyao.scale.zoomable.pager.ZoomablePagerState
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.zennevex.compose.base.isAndroid

/**
 * Video page of the preview dialog: the player, a loading indicator and the playback controls.
 */
@Composable
fun VideoItem(
    previewFile: File,
    index: Int,
    pagerState: ZoomablePagerState,
) {
    // This is recomputed on each recomposition, so swiping away removes the overlays and lets the
    // observer effect leave composition.
    val isCurrentPage = pagerState.currentPage == index

    // The page starts with the toolbar shown and buffering assumed true until the player updates
    // the flag.
    val showToolbar = remember { mutableStateOf(true) }
    val isBuffering = remember { mutableStateOf(true) }
    val isPlaying = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // Holds the single pending hide job, shared by this effect, the tap handler, the button and
    // the progress row, so each of them can replace the previous countdown.
    val hideToolbarJob = remember { mutableStateOf<Job?>(null) }

    // Keyed on both flags, so it reruns on any change. For example, paused and loaded (false,
    // false) keeps the toolbar up, while any other pair starts the countdown.
    DisposableEffect(isPlaying.value, isBuffering.value) {
        if (!isPlaying.value && !isBuffering.value) {
            showToolbar.value = true
        } else {
            // (re-)start the countdown that hides the toolbar
            startHideToolbarCountdown(hideToolbarJob, coroutineScope, isPlaying, showToolbar)
        }
        onDispose {}
    }

    // The tap handler here is empty and has no indication, so taps on the page area are absorbed
    // without visual feedback.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {},
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        val duration = remember { mutableStateOf(0L) }
        val position = remember { mutableStateOf(0L) }

        val videoPath = previewFile.uri().path?.let {
            // Non-Android players need a file:// URL
            if (!isAndroid()) "file://$it" else it
        } ?: ""
        println("VideoItem ===video uri: ${videoPath}")
        // Render video player directly
        val playCallback = videoPreview(
            Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                ) {
                    // A tap on the video surface goes through the same shared state and job as the
                    // on-screen controls.
                    togglePlayback(isPlaying, isBuffering, showToolbar, hideToolbarJob, coroutineScope)
                },
            videoPath,
            isPlaying,
            isBuffering,
            duration,
            position,
            isCurrentPage,
        )

        val lifecycleOwner = LocalLifecycleOwner.current
        // Runs after every successful composition, so the pager's gesture setting follows
        // isCurrentPage as pages change.
        SideEffect {
            setGestureInputAllowed(pagerState, isCurrentPage)
        }

        if (isCurrentPage) {
            // The spinner is drawn before the toolbar box, so the button sits above it.
            if (isBuffering.value) {
                Box(modifier = Modifier.align(Alignment.Center)) {
                    CircularProgressIndicator()
                }
            }
            Box(modifier = Modifier.align(Alignment.Center)) {
                AnimatedVisibility(
                    visible = showToolbar.value,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    // Gets the AnimatedVisibility scope so it can animate within it.
                    PlayPauseButton(playCallback, coroutineScope, isPlaying, showToolbar, hideToolbarJob, this)
                }
            }

            // Pause/resume video with the host lifecycle
            val listener = remember {
                // Remembered so that removeObserver in onDispose receives the same instance that
                // was added.
                object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        when (event) {
                            Lifecycle.Event.ON_RESUME -> playCallback.onResume()
                            Lifecycle.Event.ON_PAUSE -> playCallback.onPause()
                            else -> {}
                        }
                    }
                }
            }
            // Keyed on Unit, so it registers once each time this page becomes current. An observer
            // added to a resumed host is dispatched events up to RESUMED, which calls onResume at
            // once.
            DisposableEffect(Unit) {
                lifecycleOwner.lifecycleScope.launch {
                    lifecycleOwner.lifecycle.addObserver(listener)
                }
                onDispose {
                    lifecycleOwner.lifecycle.removeObserver(listener)
                }
            }

            // slideInVertically { it } offsets the row by its full height, so it enters from and
            // exits to below the bottom edge.
            Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                AnimatedVisibility(
                    visible = showToolbar.value,
                    enter = fadeIn() + slideInVertically { it },
                    exit = fadeOut() + slideOutVertically { it },
                ) {
                    VideoProgressRow(
                        duration,
                        playCallback,
                        coroutineScope,
                        position,
                        showToolbar,
                        hideToolbarJob,
                        isPlaying,
                        this,
                    )
                }
            }
        }
    }
}
