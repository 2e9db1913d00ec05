/*
 * Turns each chunk's deferred into a job, launched in launchScope, that runs the IO completer, and
 * emits only the jobs that were actually launched.
 */
package org.zennevex.compose.data.repository

import com.github.milerex.filepicker.utils.forceGC
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

internal class MappedNotNullCollector(
    private val collector: FlowCollector<Job>,
    private val scope: CoroutineScope,
    private val outerDeferred: CompletableDeferred<*>,
    private val launchScope: CoroutineScope
) : FlowCollector<Pair<Int, CompletableDeferred<Unit>>> {
    override suspend fun emit(value: Pair<Int, CompletableDeferred<Unit>>) {
        val deferred = value.second
        // An inactive scope drops the chunk; once outerDeferred has completed, the chunk's
        // deferred and outerDeferred are cancelled instead of launching.
        val job = if (!scope.isActive) {
            null
        } else if (!outerDeferred.isCompleted) {
            launchScope.launch { runCompleterOnIo(deferred) }
        } else {
            deferred.cancel()
            forceGC()
            outerDeferred.cancel()
            null
        }
        // Skipped or cancelled chunks emit nothing downstream.
        if (job != null) collector.emit(job)
    }
}
