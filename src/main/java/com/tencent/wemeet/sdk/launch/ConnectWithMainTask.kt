/*
 * Launch task that connects to the main process inside a GlobalScope coroutine, so run returns
 * before the connection finishes.
 */
package com.tencent.wemeet.sdk.launch

import com.tencent.wemeet.ipc.RemoteManager
import com.tencent.wemeet.sdk.process.LaunchTask

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ConnectWithMainTask(name: String = "ConnectWithMainTask") : LaunchTask(name) {
    override fun run() {
        GlobalScope.launch {
            RemoteManager.connectMainProcess()
        }
    }
}
