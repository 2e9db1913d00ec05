/*
 * Cancels the coroutine job kept in shared Compose state when the effect is disposed.
 */
package org.zennevex.compose.ui.home.tabs.study

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job

class CancelJobOnDispose(private val state: MutableState<Job?>) : DisposableEffectResult {

    override fun dispose() {
        state.value?.cancel()
        // Cleared so later readers of the state see that no job remains.
        state.value = null
    }
}
