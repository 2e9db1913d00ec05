/*
 * Turns a flow of chunk index and deferred pairs into a flow of Jobs by collecting the source
 * through JobMapNotNullFlowCollector. Each collection builds a fresh collector from the same
 * scopes and final deferred, so no state carries over between collections.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JobMapNotNullFlow(
    private val sourceFlow: Flow<Pair<Int, CompletableDeferred<Unit>>>,
    private val coroutineContext: CoroutineScope,
    private val finalDeferred: CompletableDeferred<Unit>,
    private val repositoryScope: CoroutineScope,
) : Flow<Job> {
    override suspend fun collect(collector: FlowCollector<Job>) {
        sourceFlow.collect(
            JobMapNotNullFlowCollector(
                collector,
                coroutineContext,
                finalDeferred,
                repositoryScope
            )
        )
    }
}
