/*
 * Renders a SyncCallException's code and message as a small JSON-style object string.
 */
package com.tencent.wemeet.tmsdk.ipc

object ExceptionFormatter {
    @JvmStatic
    fun format(e: SyncCallException): String {
        return "{\"code\":\"${e.getCode()}\", \"msg\":\"${e.getMsg()}\"}"
    }
}
