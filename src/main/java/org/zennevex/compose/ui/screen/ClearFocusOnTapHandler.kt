/*
 * Clears keyboard focus whenever the user taps the area this pointer-input handler is attached to,
 * forcing it off the focused element.
 */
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
class ClearFocusOnTapHandler(
    private val manager: FocusManager
): PointerInputEventHandler {

    /**
     * detectTapGestures keeps listening while this pointer-input block runs, calling
     * clearFocusOnTap on each completed tap.
     */
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = { offset -> clearFocusOnTap(manager, offset) })
    }

    private fun clearFocusOnTap(manager: FocusManager, offset: Offset) {
        // With force = true, focus is cleared even from a focus target that has captured focus.
        manager.clearFocus(force = true)
    }
}
