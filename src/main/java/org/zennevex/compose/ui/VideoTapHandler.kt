/*
 * Handles taps on a video area. Each tap pauses or plays through the callback, depending on
 * isPlaying. It then sets the show state to true and calls startHideToolbarCountdown with the
 * shared job state, the scope and both states.
 */
package org.zennevex.compose.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.caldevo.picker.view.PlayCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class VideoTapHandler(
    private val isPlaying: MutableState<Boolean>,
    private val callback: PlayCallback,
    private val showState: MutableState<Boolean>,
    private val jobState: MutableState<Job?>,
    private val scope: CoroutineScope
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // detectTapGestures keeps handling taps until the pointer input is cancelled, so invoke
        // does not return on its own.
        detectTapGestures(
            onTap = { _: Offset ->
                if (isPlaying.value) {
                    // The branch depends only on isPlaying at tap time; this class never writes
                    // that value itself.
                    callback.pause()
                } else {
                    callback.play()
                }
                showState.value = true
                startHideToolbarCountdown(jobState, scope, isPlaying, showState)
            }
        )
    }
}
