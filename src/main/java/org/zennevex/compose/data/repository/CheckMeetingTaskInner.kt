/*
 * Runs the login check under a 20 * 1000 limit without any mutex, and turns any exception into an
 * unknown error on the deferred.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.CompletableDeferred
import org.zennevex.compose.data.di.module.TencentMeeting
import org.zennevex.compose.data.di.module.TencentMeetingErrorCode

internal class CheckMeetingTaskInner(
    private val deferred: CompletableDeferred<Pair<TencentMeetingErrorCode, String>>,
    private val impl: UoocRepositoryImpl,
    private val meeting: TencentMeeting
) {
    suspend operator fun invoke() {
        try {
            // No mutex is passed here. meetingMutex is taken later, inside CheckMeetingLogin, only
            // around init and login.
            lockWithTimeoutWithoutLock(20 * 1000) {
                CheckMeetingLogin(
                    impl = impl, deferred = deferred, meeting = meeting
                ).invoke()
            }
        } catch (e: Exception) {
            // Because a deferred completes only once, an exception thrown after an inner step has
            // answered leaves that answer in place.
            deferred.complete(
                TencentMeetingErrorCode.unknown to (e.message ?: "未知错误")
            )
        }
    }
}
