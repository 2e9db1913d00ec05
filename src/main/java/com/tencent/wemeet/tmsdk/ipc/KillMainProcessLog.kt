/*
 * Builds log text naming the remote process id, which is read from IpcState when invoked.
 */
package com.tencent.wemeet.tmsdk.ipc

class KillMainProcessLog : () -> String? {
    override fun invoke(): String? {
        return "kill WeMeet main process ${IpcState.instance.getRemoteProcessId()}"
    }

}
