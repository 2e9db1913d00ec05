/*
 * Suspends for 500 milliseconds, then sets the given state to true.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun writeAfterDelay(boolState: MutableState<Boolean>) {
    delay(500)
    boolState.value = true
}
