package org.zennevex.compose.data.repository

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes each upstream element on as a Job.
internal class MappedJobFlow(
    private val source: Flow<Job>
) : Flow<Job> {
    /**
     * Each collect starts a fresh collection of the source, so a cold source runs again.
     */
    override suspend fun collect(collector: FlowCollector<Job>) {
        source.collect(MappedJobCollector(collector))
    }
}
