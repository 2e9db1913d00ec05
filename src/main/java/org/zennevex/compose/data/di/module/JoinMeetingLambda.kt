/*
 * Listens to the meeting's join results for one meeting code and passes each new pair of result
 * code and message to a JoinResultCollector that holds the deferred.
 */
package org.zennevex.compose.data.di.module

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class JoinMeetingLambda(
    private val meeting: TencentMeeting,
    private val code: String,
    private val deferred: CompletableDeferred<Pair<TencentMeetingErrorCode, String?>>
) {
    suspend fun run() {
        meeting.joinMeetingResultFlow.filterNotNull()
            .distinctUntilChanged()
            .filter {
                // Triples carry the meeting code as their second element, so results for other
                // codes are dropped here.
                it.second == code
            }
            .map {
                it.first to it.third
            }
            .distinctUntilChanged()
            .collect(JoinResultCollector(deferred))
    }
}
