/*
 * Turns the meeting service's add-users result event into an ADD_USERS_RESULT callback on
 * CommonServiceImpl. The event's code and msg become the callback's result fields, and user_type
 * travels in a Bundle.
 */
package com.tencent.wemeet.tmsdk.impl

import android.os.Bundle
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.tmsdk.ipc.Const

class AddUsersResultCallback(private val callback: CommonServiceImpl) : Service.OnEventCallback {
    override fun onEvent(params: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "addUsersResult: $params", null, "unknown_file", "unknown_method", 0)
        val bundle = Bundle()
        bundle.putInt("user_type", params.getInt("user_type"))
        callback.callback(
            Const.Callback.ADD_USERS_RESULT,
            params.getInt("code"),
            params.getString("msg"),
            bundle
        )
    }
}
