/*
 * Relays a logout result as LOGOUT_RESULT. The event's code and msg go through unchanged, and its
 * integer type is copied into the Bundle under the same key. The event is logged before the
 * callback.
 */
package com.tencent.wemeet.tmsdk.impl

import android.os.Bundle
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.tmsdk.ipc.Const
import com.tencent.wemeet.tmsdk.util.putAny

class OnSessionCallback(private val serviceBase: AccountServiceCommonImpl) :
    Service.OnEventCallback {
    override fun onEvent(params: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "logout result:$params", null, "unknown_file", "unknown_method", 0)
        val bundle = Bundle()
        bundle.putAny("type", params.getInt("type"))
        serviceBase.callback(
            Const.Callback.LOGOUT_RESULT,
            params.getInt("code"), params.getString("msg"), bundle
        )
    }
}
