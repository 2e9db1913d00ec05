/*
 * Relays action-result events from the service to the in-meeting dispatcher as the universal
 * action result. The code defaults to 0 when absent, and msg is passed through as read from the
 * map.
 */
package com.tencent.wemeet.tmsdk.impl

import android.os.Bundle
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.tmsdk.ipc.Const

class ActionResultCallback(internal val dispatcher: InMeetingServiceImpl) : Service.OnEventCallback {
    override fun onEvent(params: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onActionResult: ${params.toString()}", null,
            "unknown_file", "unknown_method", 0)

        val bundle = Bundle()
        // action_type is copied only when present, so receivers must treat a missing bundle key as
        // unset.
        if (params.has("action_type")) {
            bundle.putInt("action_type", params.getInt("action_type"))
        }

        dispatcher.callback(
            Const.Callback.UNIVERSAL_ACTION_RESULT,
            if (params.has("code")) params.getInt("code") else 0,
            params.getString("msg"),
            bundle
        )

    }
}
