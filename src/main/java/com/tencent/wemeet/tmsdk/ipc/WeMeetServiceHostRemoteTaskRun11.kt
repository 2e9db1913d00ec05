/*
 * Builds a log message that identifies an async remote task by its hash code rather than by its
 * string form.
 */
package com.tencent.wemeet.tmsdk.ipc

internal class WeMeetServiceHostRemoteTaskRun11(private val task: IpcState.RemoteTask) : Function0<String> {
    override fun invoke(): String {
        return "invoke async task: RemoteTask@${task.hashCode()}"
    }
}
