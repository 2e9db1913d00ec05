/*
 * Clears focus whenever the area this handler is attached to is tapped.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

private class FocusClearHandler(
    private val focusManager: FocusManager
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() = detectTapGestures(onTap = ::clearFocus)

    /**
     * The tap offset is ignored. Passing true forces focus to clear even if the focused element
     * would keep it.
     */
    private fun clearFocus(offset: Offset) = focusManager.clearFocus(true)
}
