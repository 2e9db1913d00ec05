/*
 * Fire-and-forget wrapper: cancelling the scope before the delay ends leaves the state unset.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun launchIoWrite(scope: CoroutineScope, boolState: MutableState<Boolean>) {
    scope.launch {
        writeOnIo(boolState)
    }
}
