/*
 * Waits 300 ms, then sets the alert state to true; if cancelled during the delay, the state is not
 * written.
 */
package org.zennevex.compose.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun showAlertAfterDelay(alertState: MutableState<Boolean>) {
    delay(300)
    alertState.value = true
}
