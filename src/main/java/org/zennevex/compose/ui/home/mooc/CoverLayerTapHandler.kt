package org.zennevex.compose.ui.home.mooc

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Handles pointer input on the layer drawn over the page while a dropdown is open.
 */
class CoverLayerTapHandler(private val selectedIndex: MutableState<Int>) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // onPress fires when the finger goes down, before a tap or long press is known, so every
        // touch clears the selection.
        detectTapGestures(
            onPress = {
                // Any press on the cover layer clears the current selection.
                selectedIndex.value = -1
            },
            onLongPress = this@CoverLayerTapHandler::onTapOffset
        )
    }

    private fun onTapOffset(offset: Offset) {
        // Long presses are consumed without further action.
    }
}
