package org.zennevex.compose.data.di.module

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

/**
 * Settles the join deferred with the first result of the meeting code; later results are ignored.
 */
class JoinResultCollector(
    private val deferred: CompletableDeferred<Pair<TencentMeetingErrorCode, String?>>
) : FlowCollector<Pair<TencentMeetingErrorCode, String?>> {
    override suspend fun emit(value: Pair<TencentMeetingErrorCode, String?>) {
        deferred.complete(value)
    }
}
