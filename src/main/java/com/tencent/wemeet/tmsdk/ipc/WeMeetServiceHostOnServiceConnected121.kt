/*
 * Supplies a fixed log message saying that a ping failed.
 */
package com.tencent.wemeet.tmsdk.ipc

internal object WeMeetServiceHostOnServiceConnected121 : Function0<String> {
    override fun invoke(): String {
        return "ping failed"
    }
}
