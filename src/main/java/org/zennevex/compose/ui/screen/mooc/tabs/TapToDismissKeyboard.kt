/*
 * Builds a pointer input handler that clears focus and hides the software keyboard on every tap.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.platform.SoftwareKeyboardController

private fun tapToDismissKeyboard(
    focusManager: FocusManager,
    controller: SoftwareKeyboardController?
): PointerInputEventHandler {
    return PointerInputEventHandler {
        // detectTapGestures keeps handling taps until the pointer input coroutine is cancelled;
        // force = true clears focus even from a node that would refuse.
        detectTapGestures(
            onTap = { focusManager.clearFocus(force = true); controller?.hide() }
        )
    }
}
