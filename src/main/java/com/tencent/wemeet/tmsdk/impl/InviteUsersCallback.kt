/*
 * Turns an invite-users event into a JSON string stored under json_users in a Bundle. It then
 * hands that Bundle, together with the event's code and msg, to the dispatcher as the invite-user
 * callback.
 */
package com.tencent.wemeet.tmsdk.impl

import android.os.Bundle
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.tmsdk.ipc.Const
import org.json.JSONArray
import org.json.JSONObject

class InviteUsersCallback(internal val dispatcher: InMeetingServiceImpl) : Service.OnEventCallback {
    override fun onEvent(params: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onInviteUsers: ${params.toString()}", null,
            "unknown_file", "unknown_method", 0)

        val bundle = Bundle()
        // The users key is written on both branches: a non-empty list becomes an array of its
        // elements read as strings, anything else an empty array. For example, users [a, b] gives
        // {"users":["a","b"]}.
        val json = JSONObject().apply {
            // variant type 6 is a list
            if (params.has("users") && params["users"].type() == 6 && !params["users"].asList().isEmpty()
            ) {
                val users = params["users"]
                val list = JSONArray()
                users.asList().forEach { v ->
                    list.put(v.asString())
                }
                put("users", list)
            } else {
                put("users", JSONArray())
            }
        }

        bundle.putString("json_users", json.toString())

        // A missing code is reported as 0.
        dispatcher.callback(
            Const.Callback.INVITE_USER_CALLBACK,
            if (params.has("code")) params.getInt("code") else 0,
            params.getString("msg"),
            bundle
        )

    }
}
