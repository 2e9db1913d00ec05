/*
 * Records each emitted time as the repository's kickOffTime, the reference
 * KickOffIntervalCollector compares against, then clears login info.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.flow.FlowCollector

private class KickOffCollector(
        private val repository: UoocRepositoryImpl,
): FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        repository.kickOffTime = value
        repository.removeLoginInfo()
    }
}
