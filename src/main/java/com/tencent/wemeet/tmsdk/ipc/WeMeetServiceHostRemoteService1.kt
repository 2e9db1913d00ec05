/*
 * Supplies a fixed log message saying that the remote service is absent and will be started.
 */
package com.tencent.wemeet.tmsdk.ipc

internal object WeMeetServiceHostRemoteService1 : Function0<String> {
    override fun invoke(): String {
        return "remote service not exists, try to start"
    }
}
