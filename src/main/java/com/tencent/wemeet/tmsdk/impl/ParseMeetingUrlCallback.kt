/*
 * Forwards the SDK's meeting-URL parse result to the host as a PARSE_MEETING_URL callback, with
 * the parsed data in a Bundle.
 */
package com.tencent.wemeet.tmsdk.impl

import android.os.Bundle
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.tmsdk.ipc.Const

/**
 * 当SDK解析会议链接信息回调时，通过IPC进行触发
 */
internal class ParseMeetingUrlCallback constructor(private val commonService: CommonServiceImpl) : Service.OnEventCallback {

    override fun onEvent(params: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onParseMeetingInfoUrl :$params", null, "unknown_file", "unknown_method", 0)
        val outPacket = Bundle()
        // The event's param value becomes the meetingInfo string; the message slot is always
        // empty, so the host gets only the code and meetingInfo.
        outPacket.putString("meetingInfo", params.get("param").asString())
        commonService.callback(Const.Callback.PARSE_MEETING_URL, params.getInt("code"), "", outPacket)
    }

}
