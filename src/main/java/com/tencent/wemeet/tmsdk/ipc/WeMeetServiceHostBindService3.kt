/*
 * Supplies a fixed log message saying that binding the service succeeded.
 */
package com.tencent.wemeet.tmsdk.ipc

internal object WeMeetServiceHostBindService3 : Function0<String> {
    override fun invoke(): String {
        return "bindService succeed"
    }
}
