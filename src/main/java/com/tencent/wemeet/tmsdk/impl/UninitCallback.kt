/*
 * Forwards the SDK's uninit result to the host as an UN_INIT callback, passing along a path when
 * the event carries one.
 */
package com.tencent.wemeet.tmsdk.impl

import android.os.Bundle
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.tmsdk.ipc.Const

/**
 * 当SDK回调反初始化结果时，通过IPC进行触发
 */
internal class UninitCallback constructor(private val commonService: CommonServiceImpl) : Service.OnEventCallback {

    override fun onEvent(params: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "kEventUninitResult :$params", null, "unknown_file", "unknown_method", 0)
        val outPacket = Bundle()
        // The Bundle is always sent, but it holds path only when the event has that key; otherwise
        // it goes out empty.
        if (params.has("path")) {
            outPacket.putString("path", params.get("path").asString())
        }
        commonService.callback(Const.Callback.UN_INIT, params.getInt("code"), params.getString("msg"), outPacket)
    }

}
