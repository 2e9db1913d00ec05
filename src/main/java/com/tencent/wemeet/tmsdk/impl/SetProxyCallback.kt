/*
 * Logs each proxy-setting result from the SDK and forwards its code and msg to the host as an
 * SDK_SET_PROXY callback.
 */
package com.tencent.wemeet.tmsdk.impl

import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.tmsdk.ipc.Const

/**
 * 当SDK回调代理设置结果时，通过IPC进行触发
 */
internal class SetProxyCallback constructor(private val commonService: CommonServiceImpl) : Service.OnEventCallback {

    override fun onEvent(params: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "set proxy: $params", null, "unknown_file", "unknown_method", 0)
        // This is the only way the host learns the outcome of setProxyInfo, which itself returns
        // nothing.
        commonService.callback(Const.Callback.SDK_SET_PROXY, params.getInt("code"), params.getString("msg"))
    }

}
