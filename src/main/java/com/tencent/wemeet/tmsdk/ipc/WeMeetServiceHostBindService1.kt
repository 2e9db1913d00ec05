/*
 * Supplies a fixed log message saying that binding the service failed and will be retried.
 */
package com.tencent.wemeet.tmsdk.ipc

internal object WeMeetServiceHostBindService1 : Function0<String> {
    override fun invoke(): String {
        return "bindService failed, retry!!"
    }
}
