/*
 * Exception carrying a numeric code and message, with text of the form "code:<code> <msg>".
 */
package com.tencent.wemeet.tmsdk.ipc

class SyncCallException(private val code: Int, private val msg: String) :
    Exception("code:$code $msg") {

    fun getMsg(): String {

        return msg
    }

    fun getCode(): Int {

        return code
    }
}
