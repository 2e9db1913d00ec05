/*
 * Turns the SDK's init-result event into an INIT callback for the host, with token and version in
 * a Bundle, then reports whether init succeeded.
 */
package com.tencent.wemeet.tmsdk.impl

import android.os.Bundle
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.tmsdk.ipc.Const
import com.tencent.wemeet.tmsdk.util.BundleFormatter
import com.tencent.wemeet.tmsdk.util.SdkReporter

/**
 * 当SDK触发初始化回调时，通过IPC进行触发
 */
internal class InitEventCallback constructor(private val commonService: CommonServiceImpl) : Service.OnEventCallback {

    override fun onEvent(params: Variant.Map) {
        // A missing sdk_token or sdk_version falls back to an empty string, so the Bundle always
        // carries both keys.
        val token = if (params.has("sdk_token")) params.getString("sdk_token") else ""
        val version = if (params.has("sdk_version")) params.getString("sdk_version") else ""

        val b = Bundle()
        BundleFormatter.putAny(b, "sdk_token", token)
        BundleFormatter.putAny(b, "sdk_version", version)
        commonService.callback(Const.Callback.INIT, params.getInt("code"), params.getString("msg"), b)
        // Success means code 0 only: code 0 reports true, and any other code, such as -1, reports
        // false.
        SdkReporter.reportSdkInit(params.getInt("code") == 0)
    }

}
