/*
 * Runs the 500-millisecond delayed write on the io dispatcher, suspending the caller until the
 * state is set true.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers

internal suspend fun writeOnIo(boolState: MutableState<Boolean>) {
    withContext(uoocDispatchers.io) {
        writeAfterDelay(boolState)
    }
}
