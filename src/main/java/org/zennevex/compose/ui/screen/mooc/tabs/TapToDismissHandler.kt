/*
 * Builds a pointer handler that ends editing on a tap. It records the tap, forces focus off and
 * hides the keyboard. It also stops height observation, zeroes the stored keyboard height, and
 * clears both the editing flag and the selection.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver
import org.zennevex.compose.viewModel.mooc.NoteListViewModel

internal fun tapToDismissHandler(
    tapped: MutableState<Boolean>,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    keyboardObserver: PlatformKeyboardHeightObserver,
    keyboardDp: MutableState<Dp>,
    model: NoteListViewModel,
    editing: MutableState<Boolean>
): PointerInputEventHandler {
    return PointerInputEventHandler {
        // Setting tapped to true, stopping the observer and setting the selection to -1 each fail
        // the delayed check in focusAndShowKeyboard, so a pending retry cannot restart input.
        detectTapGestures(
            onTap = {
                tapped.value = true
                focusManager.clearFocus(true)
                keyboardController?.hide()
                keyboardObserver.stopObserving()
                keyboardDp.value = 0.dp
                NoteListScreen.writeBooleanState(editing, false)
                model.selectedNodeIndex.value = -1
            },
        )
    }
}
