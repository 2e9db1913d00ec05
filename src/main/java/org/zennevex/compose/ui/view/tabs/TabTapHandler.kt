/*
 * A single shared handler that runs detectTapGestures in the pointer input scope and sends every
 * tap to an empty onTap.
 */
package org.zennevex.compose.ui.view.tabs

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

// Detects taps without reacting to them.
object TabTapHandler : PointerInputEventHandler {
    private fun onTap(offset: Offset) {

    }

    /**
     * Suspends for as long as the pointer input modifier stays active, waiting for tap gestures in
     * a loop.
     */
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = ::onTap)
    }
}
