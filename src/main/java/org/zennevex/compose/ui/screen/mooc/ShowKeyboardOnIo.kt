/*
 * Runs showKeyboardAfterDelay on Dispatchers.IO; this is the follow-up that focusAndShowKeyboard
 * launches after its first focus and show.
 */
package org.zennevex.compose.ui.screen.mooc

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextInputService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver

internal suspend fun showKeyboardOnIo(
    keyboardHeightObserver: PlatformKeyboardHeightObserver,
    shouldFetchKeyboard: MutableState<Boolean>,
    isFocusRepeatAfterClosingKeyboard: MutableState<Boolean>,
    context: Context,
    textInputService: TextInputService?
) {
    // withContext suspends the caller until the delay and check finish, so the 50 ms wait runs off
    // the main thread while the show itself switches back to Main.
    withContext(Dispatchers.IO) {
        showKeyboardAfterDelay(
            keyboardHeightObserver = keyboardHeightObserver,
            shouldFetchKeyboard = shouldFetchKeyboard,
            isFocusRepeatAfterClosingKeyboard = isFocusRepeatAfterClosingKeyboard,
            context = context,
            textInputService = textInputService
        )
    }
}
