/*
 * On each tap, sets a shared Boolean state to false and clears focus, so an element controlled by
 * that state can be hidden.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class TapToHideHandler(
    private val state: MutableState<Boolean>,
    private val manager: FocusManager
): PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // The tap callback captures the constructor's state and manager and passes them on to
        // clearFocusAndHide.
        detectTapGestures(onTap = { offset -> clearFocusAndHide(state, manager, offset) })
    }

    private fun clearFocusAndHide(state: MutableState<Boolean>, manager: FocusManager, offset: Offset) {
        // The state is set to false before focus is cleared.
        state.value = false
        // Unlike ClearFocusOnTapHandler, this call does not force focus off, so a focus target
        // that has captured focus keeps it.
        manager.clearFocus()
    }
}
