package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver

/**
 * Builds a pointer handler that reacts only to taps outside the bounds held in the coordinates
 * state.
 */
internal fun tapOutsideHandler(
    coordinatesState: MutableState<LayoutCoordinates?>,
    visibleState: MutableState<Boolean>,
    observer: PlatformKeyboardHeightObserver,
    pendingState: MutableState<Boolean>,
): PointerInputEventHandler {
    return PointerInputEventHandler {
        detectTapGestures(
            onTap = { offset ->
                // A tap outside the tracked bounds stops keyboard observation.
                val bounds = coordinatesState.value?.boundsInRoot()
                if (bounds != null && !bounds.contains(offset)) {
                    // The visible flag is set, observation stops and the pending replay is
                    // cancelled, in that order.
                    visibleState.value = true
                    observer.stopObserving()
                    pendingState.value = false
                }
            }
        )
    }
}
