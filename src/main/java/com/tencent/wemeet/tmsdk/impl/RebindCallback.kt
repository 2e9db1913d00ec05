/*
 * Stores, from each rebind event, whether the meeting process supports rebinding; nothing is sent
 * back over IPC, and each event overwrites the previous value.
 */
package com.tencent.wemeet.tmsdk.impl

import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.tmsdk.TmsKeyValue

/**
 * 当需要Rebind，会通过Ipc进行消息通知
 */
internal class RebindCallback constructor() : Service.OnEventCallback {

    override fun onEvent(params: Variant.Map) {
        TmsKeyValue.setSupportWeMeetProcessRebind(params.getBoolean("support_rebind"))
    }

}
