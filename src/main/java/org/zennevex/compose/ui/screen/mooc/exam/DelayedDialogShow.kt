/*
 * Suspends for 300 milliseconds, then sets the dialog state to true.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun showDialogAfterDelay(dialogState: MutableState<Boolean>) {
    delay(300)
    dialogState.value = true
}
