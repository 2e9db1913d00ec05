/*
 * Checks that the user is signed in and not intercepted, fetches a meeting token, then hands the
 * meeting, token and result to MeetingTokenLock under meetingMutex. Every early exit completes
 * result with an error code and a message before returning.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.CompletableDeferred
import org.zennevex.compose.data.di.module.TencentMeeting
import org.zennevex.compose.data.di.module.TencentMeetingErrorCode
import org.zennevex.compose.models.sdyk.TencentMeetingToken

/**
 * 检查会议权限并处理认证流程
 *
 * 此函数验证用户是否有权访问会议，获取会议令牌，并在会议互斥锁内继续处理令牌
 *
 * @param result 用于返回认证结果的对象
 * @param meeting 要检查认证的会议对象
 */
internal suspend fun UoocRepositoryImpl.checkMeetingAuth(
    result: CompletableDeferred<Pair<TencentMeetingErrorCode, String>>,
    meeting: TencentMeeting,
) {
    // 检查用户认证状态
    if (info().value == null || sdykClient.shouldIntercept()) {
        result.complete(
            TencentMeetingErrorCode.userNotAuthorized
                    to "用户未授权${sdykClient.shouldIntercept()}"
        );return
    }

    // 获取会议令牌
    val response = sdykClient.meetingToken()
    // A failed token request is reported as userNotAuthorized, while a successful request with
    // null data becomes invalidAuthCode.
    if (!response.isSuccessFul()) {
        result.complete(
            TencentMeetingErrorCode.userNotAuthorized
                    to "无效的会议授权码"
        ); return
    }

    // 验证令牌响应
    val token = response.data as TencentMeetingToken?
        ?: run {
            result.complete(
                TencentMeetingErrorCode.invalidAuthCode to "无效的会议授权码"
            )
            // run is inline, so this return leaves checkMeetingAuth entirely and skips the lock
            // step.
            return@checkMeetingAuth
        }

    try {
        // 在30秒超时内持有会议互斥锁处理令牌
        lockWithTimeout(
            30_000L,
            meetingMutex,
            MeetingTokenLock(meeting, token, result)
        )
    } catch (e: Exception) {
        // CompletableDeferred keeps only its first value, so this has no effect if result was
        // already completed.
        result.complete(TencentMeetingErrorCode.unknown to (e.message ?: "未知错误"))
    }
}
