/*
 * JSON-RPC 2.0 reply; Gson fills result from key result or params.
 */
package com.baijiayun.blive.bean

import com.google.gson.annotations.SerializedName

class RpcResModel<T> {
    val jsonrpc: String = "2.0"
    var id: Int = 0
    @SerializedName(value = "result",alternate = ["params"]) var result: T? = null

}
