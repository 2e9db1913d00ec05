/*
 * Reports a change of login state as AUTH_STATE_CHANGED, with code 0 and an empty message, and
 * carries the event's is_logged_in flag in the Bundle.
 */
package com.tencent.wemeet.tmsdk.impl

import android.os.Bundle
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.tmsdk.ipc.Const
import com.tencent.wemeet.tmsdk.util.putAny

class OnTokenCallback(private val serviceBase: AccountServiceCommonImpl) :
    Service.OnEventCallback {
    override fun onEvent(params: Variant.Map) {
        val bundle = Bundle()
        bundle.putAny("is_logged_in", params.getBoolean("is_logged_in"))
        serviceBase.callback(Const.Callback.AUTH_STATE_CHANGED, 0, "", bundle)
    }
}
