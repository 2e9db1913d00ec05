package org.zennevex.compose.ui.screen

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * 点击时清除焦点的手势处理
 *
 */
internal class ClearFocusOnTapHandler(private val focusManager: FocusManager) : PointerInputEventHandler {

    /**
     * Runs for as long as the pointerInput modifier stays attached, and every tap inside the
     * element clears the focus.
     */
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = {
            clearFocusOnTap(focusManager, it)
        })
    }

    /**
     * The tap offset is not used; a tap anywhere clears focus.
     */
    private fun clearFocusOnTap(focusManager: FocusManager, offset: Offset) {
        focusManager.clearFocus()
    }
}
