/*
 * Relays a login result to the account service callback as LOGIN_RESULT, with the event's code and
 * msg. It then reports the login to SdkReporter.
 */
package com.tencent.wemeet.tmsdk.impl

import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.tmsdk.ipc.Const
import com.tencent.wemeet.tmsdk.util.SdkReporter

class OnLoginStatusCallback(private val serviceBase: AccountServiceCommonImpl) :
    Service.OnEventCallback {
    override fun onEvent(params: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "login result:$params", null, "unknown_file", "unknown_method", 0)
        serviceBase.callback(
            Const.Callback.LOGIN_RESULT,
            params.getInt("code"), params.getString("msg")
        )
        // quick_auth is optional and counts as false when absent. A code of 0 is reported as
        // success.
        val isQuickAuth = if (params.has("quick_auth")) params.getBoolean("quick_auth") else false
        SdkReporter.reportLogin(params.getInt("code") == 0, isQuickAuth)
    }
}
