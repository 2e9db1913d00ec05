/*
 * Moves the timed meeting authorization onto the IO dispatcher, so the token request and the lock
 * wait run off the caller's thread.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.data.di.module.TencentMeeting
import org.zennevex.compose.data.di.module.TencentMeetingErrorCode

/**
 * 在I/O线程上调度会议认证检查
 *
 * 使用I/O调度器在后台线程上执行检查
 *
 * @param result 用于返回认证结果的对象
 * @param meeting 要认证的会议对象
 */
internal suspend fun UoocRepositoryImpl.checkMeetingDispatch(
    result: CompletableDeferred<Pair<TencentMeetingErrorCode, String>>,
    meeting: TencentMeeting
) = withContext(uoocDispatchers.io) {
    // The caller reads the outcome from result, not from this return value.
    checkMeetingTimeout(result, meeting)
}
