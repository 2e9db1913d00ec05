/*
 * Forwards each value to the wrapped Job collector; a non-Job or null value makes the cast throw.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

internal class MappedJobCollector<T>(
    private val collector: FlowCollector<Job>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(value as Job)
    }
}
