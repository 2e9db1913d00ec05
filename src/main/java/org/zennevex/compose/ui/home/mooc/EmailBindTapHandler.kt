/*
 * Handles pointer input by dropping focus on every tap. detectTapGestures loops inside the pointer
 * scope and sends each tap to clearFocus, which ignores the tap offset.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

private class EmailBindTapHandler(
    private val focusManager: FocusManager,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onTap = { clearFocus(it) },
        )
    }

    private fun clearFocus(offset: Offset) {
        // Passing true forces the focus to clear.
        focusManager.clearFocus(true)
    }

}
