/*
 * Forwards the event's code and msg unchanged to the account service callback as
 * JUMP_URL_WITH_LOGIN_STATUS, without a Bundle.
 */
package com.tencent.wemeet.tmsdk.impl

import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.tmsdk.ipc.Const

class OnKickoutCallback(
    private val serviceBase: AccountServiceCommonImpl
) : Service.OnEventCallback {
    override fun onEvent(params: Variant.Map) {
        serviceBase.callback(Const.Callback.JUMP_URL_WITH_LOGIN_STATUS,
            params.getInt("code"), params.getString("msg"))
    }
}
