/*
 * Pointer handler that detects taps and ignores them, so the element it is attached to handles
 * taps without doing anything.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler

internal val noOpTapHandler: PointerInputEventHandler = PointerInputEventHandler {
    detectTapGestures(
        onTap = {
            // Swallows taps without acting on them
        },
    )
}
