/*
 * Waits for the deferred, then forces garbage collection; any exception, cancellation included,
 * cancels the deferred and still forces collection.
 */
package org.zennevex.compose.data.repository

import com.github.milerex.filepicker.utils.forceGC
import kotlinx.coroutines.CompletableDeferred

internal suspend fun awaitThenForceGc(deferred: CompletableDeferred<Unit>) {
    try {
        deferred.await()
        forceGC()
    } catch (_: Exception) {
        deferred.cancel()
        forceGC()
    }
}
