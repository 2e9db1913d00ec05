/*
 * Builds a log message that names a remote task posted after initialization.
 */
package com.tencent.wemeet.tmsdk.ipc

internal class WeMeetServiceHostInitWithParams22(private val task: IpcState.RemoteTask) : Function0<String> {
    override fun invoke(): String {
        return "post task after init: ${task}"
    }
}
