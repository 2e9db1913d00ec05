/*
 * Forwards the SDK's reset-state event to the host as a RESET_SDK_STATE callback, then reports the
 * reset code.
 */
package com.tencent.wemeet.tmsdk.impl

import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.tmsdk.ipc.Const
import com.tencent.wemeet.tmsdk.util.SdkReporter

/**
 * 当SDK触发收到重置SDK状态回调时，通过IPC进行触发
 */

internal class ResetStateCallback constructor(private val commonService: CommonServiceImpl) : Service.OnEventCallback {
    override fun onEvent(params: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onResetSDKState:$params", null, "unknown_file", "unknown_method", 0)
        commonService.callback(Const.Callback.RESET_SDK_STATE, params.getInt("code"), params.getString("msg"))
        // The reporter receives the code as text, so code 1001 is reported as "1001".
        SdkReporter.reportStateReset(params.getInt("code").toString())
    }
}
