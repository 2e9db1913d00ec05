/*
 * Cancels the given coroutine job when Compose disposes the effect holding it.
 */
package org.zennevex.compose.component

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.Job

class CancelJobOnDispose(val job: Job) : DisposableEffectResult {
    override fun dispose() {
        job.cancel()
    }
}
