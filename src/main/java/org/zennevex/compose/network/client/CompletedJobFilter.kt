/*
 * Turns (chunk index, promise) pairs into Jobs: while the shared done signal is incomplete, each
 * promise is passed to forceGcAfterDownload in a new coroutine of scope, and that coroutine's Job
 * is emitted downstream.
 */
package org.zennevex.compose.network.client

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

internal class CompletedJobFilter(
    private val collector: FlowCollector<Job>,
    private val done: CompletableDeferred<Unit>,
    private val scope: CoroutineScope
) : FlowCollector<Pair<Int, CompletableDeferred<Unit>>> {
    override suspend fun emit(value: Pair<Int, CompletableDeferred<Unit>>) {
        val (_, promise) = value
        val job = if (!done.isCompleted) {
            scope.launch {
                forceGcAfterDownload(promise, done)
            }
        } else {
            try {
                promise.cancel()
            } catch (e: Exception) {
                // cancellation failures are ignored
            }
            // Once done has completed, the promise is cancelled and nothing is emitted, so the
            // collector receives Jobs only for pairs that arrived earlier.
            null
        }
        job?.let { collector.emit(it) }
    }
}
