/*
 * Passes each Job from the upstream flow to the collector unchanged and in the same order.
 */
package org.zennevex.compose.network.client

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class JobMapFlow(private val upstream: Flow<Job>) : Flow<Job> {
    override suspend fun collect(collector: FlowCollector<Job>) {
        upstream.collect { value -> collector.emit(value) }
    }
}
