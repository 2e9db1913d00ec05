/*
 * Toggles a shared boolean visibility state whenever a press lands on the covered layer, using
 * Compose tap detection.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class CoverLayerPointerHandler(
    private val visible: MutableState<Boolean>
) : PointerInputEventHandler {

    /**
     * onPress runs at the start of every press, so taps and long presses both flip visible exactly
     * once.
     */
    override suspend fun PointerInputScope.invoke() =
        detectTapGestures(
            onLongPress = ::onLongPress,
            onPress = {
                visible.value = !visible.value
            }
        )

    private fun onLongPress(offset: Offset) {
    }

}
