/*
 * Runs the meeting login and completes the shared deferred with the result, on both success and
 * failure. This is the last step of the chain.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.CompletableDeferred
import org.zennevex.compose.data.di.module.TencentMeeting
import org.zennevex.compose.data.di.module.TencentMeetingErrorCode

internal class CheckMeetingLoginResult(
    private val meeting: TencentMeeting,
    private val deferred: CompletableDeferred<Pair<TencentMeetingErrorCode, String>>,
) {
    suspend operator fun invoke() {
        meeting.login().let { (errorCode, errorMsg) ->
            if (errorCode != TencentMeetingErrorCode.success) {
                // An unknown code whose message starts with 登录失败 and contains 5000 is replaced by
                // the access-restricted text. For example, "登录失败 5000" becomes 访问受限, 请联系教务老师,
                // while any other failure keeps its own message.
                val message = if (errorCode == TencentMeetingErrorCode.unknown
                    && errorMsg.startsWith("登录失败")
                    && errorMsg.contains("5000")
                ) "访问受限, 请联系教务老师"
                else errorMsg
                println("会议登录失败啦?$message")
                deferred.complete(errorCode to message)
            } else {
                println("会议登录成功")
                // Success also completes the deferred, with the success code and the SDK message.
                deferred.complete(errorCode to errorMsg)
            }
        }
    }
}
