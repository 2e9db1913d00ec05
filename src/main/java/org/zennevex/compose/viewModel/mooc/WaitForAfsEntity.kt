/*
 * Turns a callback-style suspending block into a plain suspend call that returns the AfsEntity the
 * block passes to its callback.
 */
package org.zennevex.compose.viewModel.mooc

import kotlin.coroutines.resume
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.zennevex.compose.models.AfsEntity

private suspend fun waitForAfsEntity(block: suspend ((AfsEntity) -> Unit) -> Unit): AfsEntity {
    return coroutineScope {
        suspendCancellableCoroutine { continuation ->
            // block 是挂起函数，在单独的协程中运行；回调收到的实体用于恢复等待
            launch {
                // The callback should fire at most once, because a continuation can be resumed
                // only once; coroutineScope also waits for this launched block to finish before
                // returning.
                block { entity -> continuation.resume(entity) }
            }
        }
    }
}
