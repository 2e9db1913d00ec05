/*
 * Sends a ring invitation result as RING_INVITATION_RESULT, passing the event's code and msg
 * through and attaching an empty Bundle.
 */
package com.tencent.wemeet.tmsdk.impl

import android.os.Bundle
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.tmsdk.ipc.Const

/**
 * 手机振铃通知结果信息
 */
class RingInvitationResultCallback(private val serviceBase: ServiceBase) : Service.OnEventCallback {

    override fun onEvent(params: Variant.Map) {
        val bundle = Bundle()

        serviceBase.callback(Const.Callback.RING_INVITATION_RESULT,
            params.getInt("code"), params.getString("msg"), bundle)
    }
}
