package org.zennevex.compose.data.repository

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each chunk's deferred to a launched completer job, dropping chunks for which no job is launched.
internal class MappedNotNullFlow(
    private val source: Flow<Pair<Int, CompletableDeferred<Unit>>>,
    private val scope: CoroutineScope,
    private val outerDeferred: CompletableDeferred<*>,
    private val launchScope: CoroutineScope
) : Flow<Job> {
    /**
     * Each emitted job has already been launched in launchScope, so it runs whether or not the
     * collector waits for it.
     */
    override suspend fun collect(collector: FlowCollector<Job>) {
        source.collect(MappedNotNullCollector(collector, scope, outerDeferred, launchScope))
    }
}
