/*
 * Waits 300 ms, then sets the lottie state to true; it is private, so only this file can call it.
 */
package org.zennevex.compose.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun showLottieAfterDelay(lottieState: MutableState<Boolean>) {
    delay(300)
    lottieState.value = true
}
