/*
 * Waits on the window's focus state and, each time it turns focused while the inline discuss input
 * is open and its dialog is closed, requests keyboard focus on the main dispatcher. All the state
 * holders, the observer, the focus requester and the input controllers are passed unchanged to
 * requestKeyboardFocus. The collection never ends by itself, so the call suspends until its
 * coroutine is cancelled.
 */
package org.zennevex.compose.component.discuss

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.text.input.TextInputService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver

suspend fun observeInputFocus(
    state: WindowInfo,
    showDiscussInputState: MutableState<Boolean>,
    showDiscussInputDialogState: MutableState<Boolean>,
    keyboardHeightObserver: PlatformKeyboardHeightObserver,
    inputFocus: FocusRequester,
    controller: SoftwareKeyboardController?,
    coroutineScope: CoroutineScope,
    context: Context,
    textInputService: TextInputService?
) {
    // snapshotFlow emits the current value first, then only when it differs, so a true to true
    // re-read does nothing.
    snapshotFlow { state.isWindowFocused }.collect { isWindowFocused ->
        val shouldShowKeyboard =
            isWindowFocused && showDiscussInputState.value && !showDiscussInputDialogState.value
        // Losing window focus takes no action here; the keyboard is not hidden.
        if (shouldShowKeyboard) {
            // Re-show the input keyboard on the main thread once the window regains focus
            withContext(Dispatchers.Main) {
                // shouldShowKeyboard is always true at this point.
                requestKeyboardFocus(
                    keyboardHeightObserver, shouldShowKeyboard,
                    inputFocus, controller, coroutineScope,
                    showDiscussInputState, showDiscussInputDialogState,
                    context, textInputService
                )
            }
        }
    }
}
