/*
 * Builds a log message for preload completion, stamped with the wall-clock time at which it is
 * invoked.
 */
package com.tencent.wemeet.tmsdk.ipc

internal object WeMeetServiceHostOnServiceConnected122 : Function0<String> {
    override fun invoke(): String {
        return "preload finished time:${System.currentTimeMillis()}"
    }
}
