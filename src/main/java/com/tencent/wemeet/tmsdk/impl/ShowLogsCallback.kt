/*
 * Logs each show-logs result from the SDK and forwards its code and msg to the host as an
 * SDK_SHOW_LOGS callback.
 */
package com.tencent.wemeet.tmsdk.impl

import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.tmsdk.ipc.Const

/**
 * 当SDK触发展示SDK日志回调时，通过IPC进行触发
 */

internal class ShowLogsCallback constructor(private val commonService: CommonServiceImpl) : Service.OnEventCallback {
    override fun onEvent(params: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "show logs:$params", null, "unknown_file", "unknown_method", 0)
        // No Bundle is attached, so only the code and msg reach the host.
        commonService.callback(Const.Callback.SDK_SHOW_LOGS, params.getInt("code"), params.getString("msg"))
    }
}
