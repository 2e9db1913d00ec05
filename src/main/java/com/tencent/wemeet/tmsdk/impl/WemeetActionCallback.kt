/*
 * Logs each SDK action event and relays it to the host as a WEMEET_ACTION callback.
 */
package com.tencent.wemeet.tmsdk.impl

import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.tmsdk.ipc.Const

/**
 * 当SDK回调操作结果时，通过IPC进行触发
 */
internal class WemeetActionCallback constructor(private val commonService: CommonServiceImpl) : Service.OnEventCallback {

    override fun onEvent(params: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "wemeet action:$params", null, "unknown_file", "unknown_method", 0)
        // Here the code slot carries action_type and the message slot carries param, instead of
        // code and msg as in the other callbacks.
        commonService.callback(Const.Callback.WEMEET_ACTION, params.getInt("action_type"), params.getString("param"))
    }

}
