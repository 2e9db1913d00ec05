/*
 * For each chunk pair, launches a coroutine in repositoryScope that waits on the chunk's deferred,
 * and emits that launch's Job downstream, but only while scope is active and onComplete is
 * unfinished.
 */
package org.zennevex.compose.data.repository

import com.github.milerex.filepicker.utils.forceGC
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class JobMapNotNullFlowCollector<T>(
    private val collector: FlowCollector<Job>,
    private val scope: CoroutineScope,
    private val onComplete: CompletableDeferred<Unit>,
    private val repositoryScope: CoroutineScope,
) : FlowCollector<T> {
    override suspend fun emit(pair: T) {
        // The cast is unchecked, so a value that is not a Pair fails here.
        val (index, deferred) = pair as Pair<Int, CompletableDeferred<Unit>>
        // If scope is no longer active, the pair is dropped without cancelling its deferred.
        val transformedLink: Job? = if (scope.isActive) {
            if (!onComplete.isCompleted) {
                repositoryScope.launch { resumeCompleterDispatch(deferred) }
            } else {
                // Once onComplete is done, a late chunk is cancelled instead of awaited, and
                // nothing is emitted.
                deferred.cancel()
                forceGC()
                null
            }
        } else null
        if (transformedLink != null) {
            collector.emit(transformedLink)
        }
    }

}
