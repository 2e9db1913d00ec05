/*
 * Relays the SDK's schema-handling result to the host: each event is logged and forwarded as an
 * SDK_HANDLE_SCHEMA callback carrying the event's code and msg.
 */
package com.tencent.wemeet.tmsdk.impl

import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.tmsdk.ipc.Const

/**
 * 当SDK回调反向跳转结果时，通过IPC进行触发
 */
internal class HandleSchemaCallback constructor(private val commonService: CommonServiceImpl) : Service.OnEventCallback {

    override fun onEvent(params: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "show logs:$params", null, "unknown_file", "unknown_method", 0)
        // code and msg are read without a has() check, and no Bundle is attached.
        commonService.callback(Const.Callback.SDK_HANDLE_SCHEMA, params.getInt("code"), params.getString("msg"))
    }

}
