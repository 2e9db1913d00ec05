/*
 * Copies the event's ring_state integer and ring_info string into a Bundle and sends it as
 * RING_INVITATION_EVENT, with code 0 and an empty message.
 */
package com.tencent.wemeet.tmsdk.impl

import android.os.Bundle
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.tmsdk.ipc.Const

/**
 * 手机振铃通知回调
 */
class RingInvitationEventCallback(private val serviceBase: ServiceBase) : Service.OnEventCallback {

    override fun onEvent(params: Variant.Map) {
        val bundle = Bundle()

        bundle.putInt("ring_state",params.getInt("ring_state"))
        bundle.putString("ring_info",params.getString("ring_info"))


        serviceBase.callback(Const.Callback.RING_INVITATION_EVENT, 0, "", bundle)
    }
}
