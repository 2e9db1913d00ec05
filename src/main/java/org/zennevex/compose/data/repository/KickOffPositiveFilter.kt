/*
 * Wraps a source flow and sends every collection through a new KickOffPositiveCollector, so only
 * positive values arrive.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class KickOffPositiveFilter(
        private val source: Flow<Long>,
): Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        source.collect(KickOffPositiveCollector(collector))
    }
}
