/*
 * Watches window focus. Each time the window gains focus while fetching is wanted and no repeat
 * after closing is flagged, it focuses the comment field and shows the keyboard on the main
 * thread. The collect never completes on its own, so this suspends until its coroutine is
 * cancelled.
 */
package org.zennevex.compose.ui.screen.mooc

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

suspend fun watchWindowFocus(
    windowInfo: WindowInfo,
    shouldFetchKeyboard: MutableState<Boolean>,
    isFocusRepeatAfterClosingKeyboard: MutableState<Boolean>,
    keyboardHeightObserver: PlatformKeyboardHeightObserver,
    commentFocusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    scope: CoroutineScope,
    context: Context,
    textInputService: TextInputService?
) {
    // snapshotFlow emits the current value first and then only on changes, so a false to true
    // switch triggers one attempt.
    snapshotFlow { windowInfo.isWindowFocused }
        .collect { isFocused ->
            if (!isFocused) return@collect
            // The flags are read at each emission, so changes made between focus events take
            // effect on the next focus gain.
            if (shouldFetchKeyboard.value && !isFocusRepeatAfterClosingKeyboard.value) {
                // focusAndShowKeyboard drives the focus and keyboard APIs, hence the switch to
                // Main.
                withContext(Dispatchers.Main) {
                    focusAndShowKeyboard(
                        keyboardHeightObserver = keyboardHeightObserver,
                        commentFocusRequester = commentFocusRequester,
                        keyboardController = keyboardController,
                        scope = scope,
                        shouldFetchKeyboard = shouldFetchKeyboard,
                        isFocusRepeatAfterClosingKeyboard = isFocusRepeatAfterClosingKeyboard,
                        context = context,
                        textInputService = textInputService
                    )
                }
            }
        }
}
