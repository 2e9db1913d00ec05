/*
 * Completes the deferred with the login result code and message taken from the meeting's login
 * flow.
 */
package org.zennevex.compose.data.di.module

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

class LoginLambda(
    private val meeting: TencentMeeting,
    private val deferred: CompletableDeferred<Pair<TencentMeetingErrorCode, String?>>
) {
    suspend fun run() {
        meeting.loginResultFlow.filterNotNull()
            .distinctUntilChanged()
            .collect { (code, msg) ->
                val finalMsg = msg ?: code.name
                println("初始化 code:$code finalMsg:$finalMsg")
                deferred.complete(code to finalMsg)
            }
    }
}
