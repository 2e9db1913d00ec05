/*
 * Turns the meeting service's invite event into an INVITE_CALLBACK on InMeetingServiceImpl. The
 * event's code is passed through and its info string goes into a Bundle.
 */
package com.tencent.wemeet.tmsdk.impl

import android.os.Bundle
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.tmsdk.ipc.Const
import com.tencent.wemeet.tmsdk.util.putAny

class InviteCallbackHandler(private val service: InMeetingServiceImpl) : Service.OnEventCallback {
    override fun onEvent(params: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "share result:$params", null, "unknown_file", "unknown_method", 0)
        val bundle = Bundle()
        bundle.putAny("info", params.getString("info"))
        // The message is always empty; callers read the payload from info.
        service.callback(Const.Callback.INVITE_CALLBACK, params.getInt("code"), "", bundle)
    }
}
