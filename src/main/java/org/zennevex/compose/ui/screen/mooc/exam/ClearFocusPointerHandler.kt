/*
 * Clears keyboard focus whenever the pointer area it is attached to is tapped, passing force =
 * true so focus is dropped even if the focused element would otherwise hold on to it.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class ClearFocusPointerHandler(
    private val focusManager: FocusManager
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // detectTapGestures keeps suspending while the pointer input scope is active, handling
        // each tap in turn.
        detectTapGestures { clearFocusOnTap(focusManager, it) }
    }

    private fun clearFocusOnTap(focusManager: FocusManager, offset: Offset) {
        focusManager.clearFocus(true)
    }
}
