/*
 * Turns the meeting service's meeting-info event into a MEETING_INFO_CALLBACK on
 * InMeetingServiceImpl. The event's code is forwarded, the message is always empty, and the info
 * string travels in a Bundle.
 */
package com.tencent.wemeet.tmsdk.impl

import android.os.Bundle
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.tmsdk.ipc.Const
import com.tencent.wemeet.tmsdk.util.putAny

class MeetingInfoCallbackHandler(private val service: InMeetingServiceImpl) : Service.OnEventCallback {

    override fun onEvent(params: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "meeting info result:$params", null, "unknown_file", "unknown_method", 0)
        val bundle = Bundle()
        bundle.putAny("info", params.getString("info"))
        service.callback(Const.Callback.MEETING_INFO_CALLBACK, params.getInt("code"), "", bundle)
    }


}
