/*
 * Requests focus and shows the soft keyboard at once, then starts text input after a short wait if
 * editing is still active and the keyboard is not visible.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import org.zennevex.compose.ui.screen.mooc.tabs.NoteListScreen.Companion.isEditing
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.InternalTextApi
import androidx.compose.ui.text.input.TextInputService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.zennevex.compose.utils.isKeyboardVisible
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver
import org.zennevex.compose.viewModel.mooc.NoteListViewModel

@OptIn(InternalTextApi::class)
internal fun focusAndShowKeyboard(
    focusRequester: FocusRequester,
    controller: SoftwareKeyboardController?,
    scope: CoroutineScope,
    observer: PlatformKeyboardHeightObserver,
    tapped: MutableState<Boolean>,
    model: NoteListViewModel,
    editing: MutableState<Boolean>,
    context: Context,
    service: TextInputService?,
) {
    focusRequester.requestFocus()
    controller?.show()
    scope.launch {
        withContext(Dispatchers.IO) {
            // After 200 ms, this re-checks editingFilter's conditions plus an active observer, so
            // a dismissing tap during the wait cancels the retry.
            delay(200)
            if (observer.isObserving() && isEditing(editing) && !tapped.value && model.selectedNodeIndex.value >= 0) {
                // Switches back to the main dispatcher before the visibility check and the call to
                // the input service.
                withContext(Dispatchers.Main) {
                    if (!context.isKeyboardVisible()) {
                        service?.startInput()
                    }
                }
            }
        }
    }
}
