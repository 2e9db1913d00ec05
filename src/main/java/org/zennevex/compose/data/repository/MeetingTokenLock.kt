package org.zennevex.compose.data.repository

import kotlinx.coroutines.CompletableDeferred
import org.zennevex.compose.data.di.module.TencentMeeting
import org.zennevex.compose.data.di.module.TencentMeetingErrorCode
import org.zennevex.compose.models.sdyk.TencentMeetingToken

/**
 * The work done while [UoocRepositoryImpl.meetingMutex] is held: initialises the meeting with the
 * token just fetched and logs in; the result goes to [result].
 */
internal class MeetingTokenLock(
    private val meeting: TencentMeeting,
    private val token: TencentMeetingToken,
    private val result: CompletableDeferred<Pair<TencentMeetingErrorCode, String>>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        CheckMeetingInit(meeting = meeting, token = token, deferred = result).invoke()
    }
}
