/*
 * Builds a log message that names a posted remote task through its string form.
 */
package com.tencent.wemeet.tmsdk.ipc

internal class WeMeetServiceHostCallInBackground1(private val task: IpcState.RemoteTask) : Function0<String> {
    override fun invoke(): String {
        return "post task: ${task}"
    }
}
