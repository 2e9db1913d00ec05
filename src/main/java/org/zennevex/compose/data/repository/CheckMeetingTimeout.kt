/*
 * Wraps checkMeetingAuth in a 30-second limit and turns any thrown exception, including the
 * timeout, into an unknown result.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeout
import org.zennevex.compose.data.di.module.TencentMeeting
import org.zennevex.compose.data.di.module.TencentMeetingErrorCode

/**
 * 执行带有超时功能的会议认证检查
 *
 * 此函数为认证过程施加超时，以防止无限期阻塞
 *
 * @param result 用于返回认证结果的对象
 * @param meeting 要认证的会议对象
 */
internal suspend fun UoocRepositoryImpl.checkMeetingTimeout(
    result: CompletableDeferred<Pair<TencentMeetingErrorCode, String>>,
    meeting: TencentMeeting
) {
    try {
        // 应用30秒认证超时
        withTimeout(30_000L) {
            // The limit covers the token request and the lock step together. When it expires,
            // withTimeout throws TimeoutCancellationException, an Exception subclass that is
            // caught below.
            checkMeetingAuth(result, meeting)
        }
    } catch (e: Exception) {
        // 如果超时或发生异常，以未知错误完成
        result.complete(TencentMeetingErrorCode.unknown to (e.message ?: "未知错误"))
    }
}
