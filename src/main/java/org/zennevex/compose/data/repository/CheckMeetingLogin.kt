/*
 * Gates meeting setup on an authorized user and a meeting token, then runs initialization while
 * holding the repository's meetingMutex. Each early exit completes the shared deferred with its
 * own error code, so a waiter gets an answer. Only the init path passes the deferred onward.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.CompletableDeferred
import org.zennevex.compose.data.di.module.TencentMeeting
import org.zennevex.compose.data.di.module.TencentMeetingErrorCode

internal class CheckMeetingLogin(
    private val impl: UoocRepositoryImpl,
    private val deferred: CompletableDeferred<Pair<TencentMeetingErrorCode, String>>,
    private val meeting: TencentMeeting
) {
    suspend operator fun invoke() {
        // No user info, or the client intercepts requests
        if (impl.info().value == null || impl.sdykClient.shouldIntercept()) {
            deferred.complete(
                TencentMeetingErrorCode.userNotAuthorized to "用户未授权"
            )
            return
        }
        impl.sdykClient.meetingToken().let { sdykToken ->
            if (sdykToken.isSuccessFul().not()) {
                // A failed token request completes the deferred as unknown so a waiter is released.
                deferred.complete(
                    TencentMeetingErrorCode.unknown to "未知错误"
                )
                return
            }
            val token = sdykToken.data
            // A successful response with null data is reported as an invalid auth code rather than
            // as unknown.
            if (token == null) {
                deferred.complete(
                    TencentMeetingErrorCode.invalidAuthCode to "无效的会议授权码"
                )
                return
            }
            try {
                // Holding meetingMutex keeps init and login of concurrent checks from overlapping.
                // The 20 * 1000 value is the limit given to lockWithTimeout.
                lockWithTimeout(20 * 1000, impl.meetingMutex) {
                    CheckMeetingInit(meeting = meeting, token = token, deferred = deferred).invoke()
                }
            } catch (e: Exception) {
                deferred.complete(
                    TencentMeetingErrorCode.unknown to (e.message ?: "未知错误")
                )
            }
        }
    }
}
