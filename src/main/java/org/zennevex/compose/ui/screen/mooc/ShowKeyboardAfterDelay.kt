/*
 * Waits 50 ms, then shows the keyboard on the main thread, but only if all three conditions still
 * hold.
 */
package org.zennevex.compose.ui.screen.mooc

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextInputService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver

internal suspend fun showKeyboardAfterDelay(
    keyboardHeightObserver: PlatformKeyboardHeightObserver,
    shouldFetchKeyboard: MutableState<Boolean>,
    isFocusRepeatAfterClosingKeyboard: MutableState<Boolean>,
    context: Context,
    textInputService: TextInputService?
) {
    delay(50)
    // The conditions are read after the delay, so if observing stops or a flag changes within
    // those 50 ms, the show is skipped.
    if (keyboardHeightObserver.isObserving() && shouldFetchKeyboard.value && !isFocusRepeatAfterClosingKeyboard.value) {
        // showKeyboard always runs on Dispatchers.Main, whatever dispatcher called this.
        withContext(Dispatchers.Main) {
            showKeyboard(context, textInputService)
        }
    }
}
