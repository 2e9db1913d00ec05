/*
 * JSON-RPC 2.0 request; id, method and params are set after construction.
 */
package com.baijiayun.blive.bean

class RpcReqModel<T> {
    val jsonrpc: String = "2.0"
    var id: Long = 0
    var method: String = ""
    var params:T? = null
}
