/*
 * Pointer input handler that listens for tap gestures on the element it modifies. On every tap,
 * wherever it lands, it clears the current focus through the FocusManager it was given.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class FeedbackTapFocusHandler(
    private val focusManager: FocusManager,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = { offset -> focusManager.clearFocus() })
    }
}
