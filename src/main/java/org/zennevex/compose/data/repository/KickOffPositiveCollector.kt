/*
 * Passes on only strictly positive values; zero and negative values are silently dropped.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.flow.FlowCollector

internal class KickOffPositiveCollector(
        private val collector: FlowCollector<Long>,
): FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        if (value > 0) {
            collector.emit(value)
        }
    }
}
