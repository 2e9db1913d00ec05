/*
 * Converts a meeting organization info event into JSON for the dispatcher. Each non-empty list
 * under the data map becomes a JSON array keyed by its map key. The result is stored in a Bundle
 * under json_users and sent with the event's code and msg.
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

class MeetingOrgInfoCallback(internal val dispatcher: InMeetingServiceImpl) : Service.OnEventCallback {
    override fun onEvent(params: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "on query meeting organization info: ${params.toString()}", null,
            "unknown_file", "unknown_method", 0)
        val bundle = Bundle()
        val json = JSONObject().apply {
            // variant type 7 is a map, type 6 is a list
            if (params.has("data") && params["data"].type() == 7 && !params["data"].asMap().isEmpty()
            ) {
                // Entries whose value is not a list, or is an empty list, are dropped. For
                // example, data {a:[x], b:5, c:[]} yields {"a":["x"]}.
                params["data"].asMap().forEach { entry ->
                    if (entry.value.type() == 6 && entry.value.asList().isNotEmpty()) {
                        val list = JSONArray()
                        entry.value.asList().forEach { v ->
                            list.put(v.asString())
                        }
                        put(entry.key, list)
                    }
                }
            } else {
                // When data is missing, is not a map or is an empty map, the object holds only an
                // empty users array.
                put("users", JSONArray())
            }
        }

        bundle.putString("json_users", json.toString())

        dispatcher.callback(
            Const.Callback.MEETING_ORG_INFO,
            params.getInt("code"),
            params.getString("msg"),
            bundle
        )


    }
}
