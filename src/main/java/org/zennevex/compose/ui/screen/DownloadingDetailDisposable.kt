/*
 * When the disposable effect leaves composition, cancels the coroutine job held in the shared
 * state and then clears that reference.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job

class DownloadingDetailDisposable(
    private val jobRef: MutableState<Job?>,
) : DisposableEffectResult {
    override fun dispose() {
        jobRef.value?.cancel()
        jobRef.value = null
    }
}
