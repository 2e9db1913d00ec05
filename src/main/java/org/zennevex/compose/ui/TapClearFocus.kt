/*
 * Clears the given FocusManager's focus on every tap inside the pointer input scope, and the tap
 * offset is ignored.
 */
package org.zennevex.compose.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.tapClearFocus(
    focusManager: FocusManager
) {
    detectTapGestures(onTap = { onTapClearFocus(focusManager, it) })
}

private fun onTapClearFocus(focusManager: FocusManager, offset: Offset) {
    focusManager.clearFocus()
}
