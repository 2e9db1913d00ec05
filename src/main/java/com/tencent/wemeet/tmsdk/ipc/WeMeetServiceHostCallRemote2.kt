/*
 * Builds a log message for a task pushed into the queue. It reads IpcState's init parameters at
 * the moment it is invoked.
 */
package com.tencent.wemeet.tmsdk.ipc

internal class WeMeetServiceHostCallRemote2(private val task: IpcState.RemoteTask) : Function0<String> {
    override fun invoke(): String {
        return "push task into taskQueue: ${task}, init params: ${IpcState.getInitParams()}"
    }
}
