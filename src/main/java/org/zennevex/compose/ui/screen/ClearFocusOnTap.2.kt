package org.zennevex.compose.ui.screen

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Clears keyboard focus when the user taps anywhere inside the modified element.
 */
class ClearFocusOnTap(private val focusManager: FocusManager) {
    private fun clearFocusOnTap(
        focusManager: FocusManager,
        offset: Offset
    ) {
        focusManager.clearFocus()
    }

    suspend operator fun invoke(scope: PointerInputScope) {
        // Suspends for as long as the pointer input is active, handling every tap rather than just
        // one.
        scope.detectTapGestures(
            onTap = { offset ->
                clearFocusOnTap(focusManager = focusManager, offset = offset)
            }
        )
    }
}
