/*
 * Adapts the SDK's pre-meeting callback by forwarding join results into the meeting's join result
 * flow and ignoring the other callbacks.
 */
package org.zennevex.compose.data.di.module

import com.tencent.wemeet.tmsdk.callback.PreMeetingCallback

class PreMeetingCallbackImpl(
    private val meeting: TencentMeeting
) : PreMeetingCallback() {
    override fun onActionResult(actionType: Int, code: Int, msg: String) = Unit

    override fun onJoinMeeting(
        resultCode: Int,
        msg: String,
        meetingCode: String
    ) {
        // The triple order is result code, then meeting code, then message, which matches
        // JoinMeetingLambda's filter.
        meeting.joinMeetingResultFlow.tryEmit(
            Triple(
                TencentMeetingErrorCode.ofRaw(resultCode), meetingCode, msg
            )
        )
    }

    override fun onShowScreenCastResult(code: Int, msg: String) = Unit
}
