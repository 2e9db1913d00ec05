/*
 * Turns the meeting service's leave-meeting result event into a LEAVE_MEETING_RESULT callback
 * carrying code, msg, and a Bundle with type and meeting_code. After the callback, it reports to
 * SdkReporter whether the leave succeeded.
 */
package com.tencent.wemeet.tmsdk.impl

import android.os.Bundle
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.tmsdk.ipc.Const
import com.tencent.wemeet.tmsdk.util.SdkReporter
import com.tencent.wemeet.tmsdk.util.putAny

class LeaveMeetingResultCallback(private val service: InMeetingServiceImpl) : Service.OnEventCallback {
    override fun onEvent(params: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "kEventLeaveMeetingResult: $params", null, "unknown_file", "unknown_method", 0)
        val bundle = Bundle().apply {
            putAny("type", params.getInt("type"))
            // An event without meeting_code still gets the key, set to an empty string, so readers
            // of the Bundle always find it.
            if (params.has("meeting_code")) {
                putAny("meeting_code", params.getString("meeting_code"))
            } else {
                putString("meeting_code", "")
            }
        }
        service.callback(
            Const.Callback.LEAVE_MEETING_RESULT,
            params.getInt("code"),
            params.getString("msg"),
            bundle
        )
        // Runs after the callback; success means code equals 0, so code 3 reports false.
        SdkReporter.reportLeaveMeeting(params.getInt("code") == 0)
    }
}
