/*
 * Initializes the meeting with the fetched token and a fixed language, then hands off to the login
 * step. A failed init ends the chain by completing the shared deferred with the init error code
 * and message.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.CompletableDeferred
import org.zennevex.compose.data.di.module.TencentMeeting
import org.zennevex.compose.data.di.module.TencentMeetingErrorCode
import org.zennevex.compose.models.sdyk.TencentMeetingToken

internal class CheckMeetingInit(
    private val meeting: TencentMeeting,
    private val token: TencentMeetingToken,
    private val deferred: CompletableDeferred<Pair<TencentMeetingErrorCode, String>>
) {
    suspend operator fun invoke() {
        meeting.initMeeting(
            token = token,
            lang = "zh-cn",
            region = "",
            proxyEndpoint = ""
        ).let { (errorCode, errorMsg) ->
            if (errorCode != TencentMeetingErrorCode.success) {
                println("初始化会议失败:${errorMsg}")
                deferred.complete(errorCode to errorMsg)
                return
            }
            println("会议初始化成功")
            // On success the same deferred is passed on, and CheckMeetingLoginResult completes it
            // with the login outcome.
            CheckMeetingLoginResult(
                meeting = meeting,
                deferred = deferred
            ).invoke()
        }
    }
}
