/*
 * Forwards a value downstream only when its difference from the repository's kickOffTime,
 * converted by toMinuteDuration, exceeds 5 whole seconds; other values are dropped.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.utils.toMinuteDuration

internal class KickOffIntervalCollector(
        private val collector: FlowCollector<Long>,
        private val repository: UoocRepositoryImpl,
): FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        println("kickOff事件 过滤")
        if ((value - repository.kickOffTime).toMinuteDuration().inWholeSeconds > 5) {
            collector.emit(value)
        }
    }
}
