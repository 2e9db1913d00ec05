/*
 * Watches window focus. When the window is focused and input is requested but not active, it
 * refocuses the text field and asks the keyboard to show. After a short pause, a follow-up check
 * runs and calls startInputIfKeyboardHidden as a fallback. The keyboard height observer gates both
 * steps, so nothing runs unless it is observing.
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.zennevex.compose.utils.isKeyboardVisible
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver

/**
 * Milliseconds waited after the show request before the follow-up check.
 */
private const val KEYBOARD_SHOW_DELAY = 50L

// When the window regains focus while input is wanted, refocus the field and bring the keyboard back.
private suspend fun marqueeKeyboardWatcher(
    windowInfo: WindowInfo,
    inputRequested: MutableState<Boolean>,
    inputActive: MutableState<Boolean>,
    keyboardHeightObserver: PlatformKeyboardHeightObserver,
    focusRequester: FocusRequester,
    keyboard: SoftwareKeyboardController?,
    coroutineScope: CoroutineScope,
    appContext: Context,
    platformTextInputService: TextInputService?,
) {
    // snapshotFlow emits whenever the focus flag changes, and collect keeps suspending until the
    // caller's coroutine is cancelled.
    snapshotFlow { isWindowFocused(windowInfo) }.collect { isFocused ->
        val shouldFocus = isFocused && inputRequested.value && !inputActive.value
        if (!shouldFocus) return@collect

        withContext(Dispatchers.Main) {
            if (!keyboardHeightObserver.isObserving()) return@withContext
            focusRequester.requestFocus()
            keyboard?.show()
            coroutineScope.launch {
                withContext(Dispatchers.IO) {
                    delay(KEYBOARD_SHOW_DELAY)
                    // State may change during the delay, so all three conditions are checked
                    // again; for example, if inputActive became true, the fallback is skipped.
                    if (!keyboardHeightObserver.isObserving() || !inputRequested.value || inputActive.value) return@withContext
                    withContext(Dispatchers.Main) {
                        // Hops back to the main thread for the input call.
                        startInputIfKeyboardHidden(appContext, platformTextInputService)
                    }
                }
            }
        }
    }
}

private fun isWindowFocused(windowInfo: WindowInfo): Boolean = windowInfo.isWindowFocused
