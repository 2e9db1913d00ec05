package org.zennevex.compose.ui.screen

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Clears keyboard focus when the user taps anywhere inside the modified element.
 *
 * Pointer-input handler that clears focus, so text fields lose focus and the soft keyboard can
 * close when the user taps elsewhere.
 */
internal class ClearFocusOnTap(private val focusManager: FocusManager) : PointerInputEventHandler {

    /**
     * The tap offset is ignored; any position clears focus.
     */
    private fun clearFocusOnTap(focusManager: FocusManager, offset: Offset) = focusManager.clearFocus()

    // Any tap inside the pointer area drops the current focus.
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = { clearFocusOnTap(focusManager, it) })
    }

    @JvmName("invokeOn")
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
