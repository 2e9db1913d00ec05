/*
 * Turns the meeting service's PIP-switch result event into a SWITCH_PIP_RESULT callback on
 * InMeetingServiceImpl.
 */
package com.tencent.wemeet.tmsdk.impl

import android.os.Bundle
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.tmsdk.ipc.Const
import com.tencent.wemeet.tmsdk.util.putAny

class SwitchPipResultCallback(private val service: InMeetingServiceImpl) : Service.OnEventCallback {
    override fun onEvent(params: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "switch pip model result:$params", null, "unknown_file", "unknown_method", 0)
        val bundle = Bundle()
        // code and msg are sent twice, once as the callback's result arguments and once inside the
        // Bundle, so either form can be read.
        bundle.putAny("code", params.getInt("code"))
        bundle.putAny("msg", params.getString("msg"))
        service.callback(
            Const.Callback.SWITCH_PIP_RESULT,
            params.getInt("code"),
            params.getString("msg"),
            bundle
        )
    }


}
