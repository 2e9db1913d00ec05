/*
 * Converts an address book selection event into a Bundle and passes it to the service callback as
 * SHOW_ADDRESS_BOOK_RESULT, with code 0 and an empty message. The Bundle carries user_type, which
 * defaults to InviteTypeUnknown's value, and json_data, a JSON object whose users array holds each
 * selected id as a string.
 */
package com.tencent.wemeet.tmsdk.impl

import android.os.Bundle
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.tmsdk.data.InviteUserType
import com.tencent.wemeet.tmsdk.ipc.Const
import org.json.JSONArray
import org.json.JSONObject

/**
 * 显示通讯录选择的结果信息回调
 */
class AddressBookResultCallback(private val serviceBase:ServiceBase) :Service.OnEventCallback{



    override fun onEvent(params: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "showAddressBookResult: $params", null, "unknown_file", "unknown_method", 0)

        val bundle = Bundle()
        bundle.putInt("user_type",if (params.has("user_type")) params.getInt("user_type") else InviteUserType.InviteTypeUnknown.value)
        val jsonObject = JSONObject()
        // A missing user_id, a non-list value or an empty list all give {"users":[]}. A list of
        // "a" and "b" gives {"users":["a","b"]}.
        if(params.has("user_id")) {
            val values = params.get("user_id")
            // 6 为列表类型
            if (values.type() == 6 && values.asList().isNotEmpty()) {
                val array = JSONArray()
                values.asList().forEach { value ->
                    array.put(value.asString())
                }
                jsonObject.put("users", array)
            } else {
                jsonObject.put("users", JSONArray())
            }
        }else{
            jsonObject.put("users", JSONArray())
        }
        bundle.putString("json_data",jsonObject.toString())

        serviceBase.callback(Const.Callback.SHOW_ADDRESS_BOOK_RESULT,0,"",bundle)

    }


}
