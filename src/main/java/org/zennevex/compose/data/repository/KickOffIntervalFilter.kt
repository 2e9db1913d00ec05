/*
 * Wraps a source flow so that each collection sends its values through a fresh
 * KickOffIntervalCollector before they reach the given collector.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class KickOffIntervalFilter(
        private val source: Flow<Long>,
        private val repository: UoocRepositoryImpl,
): Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        source.collect(KickOffIntervalCollector(collector, repository))
    }
}
