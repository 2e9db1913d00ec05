/*
 * Requests focus on the comment field and shows the keyboard, but only while the keyboard height
 * observer reports it is observing. It then launches a coroutine in the given scope that re-checks
 * the flags after a short delay through showKeyboardOnIo.
 */
package org.zennevex.compose.ui.screen.mooc

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextInputService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver

internal fun focusAndShowKeyboard(
    keyboardHeightObserver: PlatformKeyboardHeightObserver,
    commentFocusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    scope: CoroutineScope,
    shouldFetchKeyboard: MutableState<Boolean>,
    isFocusRepeatAfterClosingKeyboard: MutableState<Boolean>,
    context: Context,
    textInputService: TextInputService?
) {
    // If the observer isn't observing, nothing happens: no focus, no keyboard and no coroutine.
    if (keyboardHeightObserver.isObserving()) {
        commentFocusRequester.requestFocus(FocusDirection.Enter)
        keyboardController?.show()
        // The launch returns at once, so the caller never waits for the delay, and the follow-up
        // is cancelled along with scope.
        scope.launch {
            showKeyboardOnIo(
                keyboardHeightObserver = keyboardHeightObserver,
                shouldFetchKeyboard = shouldFetchKeyboard,
                isFocusRepeatAfterClosingKeyboard = isFocusRepeatAfterClosingKeyboard,
                context = context,
                textInputService = textInputService
            )
        }
    }
}
