/*
 * Wraps a Job flow so each collected value passes through JobMapFlowCollector before reaching the
 * real collector.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JobMapFlow(private val sourceFlow: Flow<Job>) : Flow<Job> {
    override suspend fun collect(collector: FlowCollector<Job>) {
        sourceFlow.collect(JobMapFlowCollector(collector))
    }
}
