/*
 * Forwards every emitted value to a Job collector by casting it, so a non-Job value fails with
 * ClassCastException.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

class JobMapFlowCollector<T>(private val collector: FlowCollector<Job>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(value as Job)
    }
}
