/*
 * Suspends to start the keyboard height observer, then after 100 ms focuses the comment field and
 * shows the keyboard, unless the shared flags rule it out.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver

internal suspend fun refocusKeyboardAfterDelay(
    shouldFetchKeyboard: MutableState<Boolean>,
    isFocusRepeatAfterClosingKeyboard: MutableState<Boolean>,
    keyboardHeightObserver: PlatformKeyboardHeightObserver,
    commentFocusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?
) {
    // When fetching is off or a repeat after closing is flagged, observing is stopped instead,
    // even if it never started.
    if (!shouldFetchKeyboard.value || isFocusRepeatAfterClosingKeyboard.value) {
        keyboardHeightObserver.stopObserving()
        return
    }
    // Already observing means this path doesn't refocus, so a repeated call does nothing.
    if (keyboardHeightObserver.isObserving()) {
        return
    }
    keyboardHeightObserver.startObserving()
    delay(100)
    commentFocusRequester.requestFocus(FocusDirection.Enter)
    keyboardController?.show()
}
