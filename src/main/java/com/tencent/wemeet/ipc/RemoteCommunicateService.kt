/*
 * Base Service for remote processes: creating one asserts it runs in a remote process, binding to
 * it is refused, and each start request launches a background connect to the main process.
 */
package com.tencent.wemeet.ipc

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 远端服务，远端进程的常驻 Service 继承这个类
 * */
abstract class RemoteCommunicateService : Service() {

    /**
     * IO dispatcher, because connectMainProcess does blocking binder work off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    init {
        RemoteProcessHelper.requireRemoteProcess("RemoteCommunicateService")
    }

    override fun onBind(intent: Intent?): IBinder? {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "RemoteCommunicateService::onBind", null, "unknown_file", "unknown_method", 0)
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "RemoteCommunicateService::onStartCommand", null, "unknown_file", "unknown_method", 0)
        // 启动时连接主进程
        scope.launch {
            // Every start request launches another attempt; RemoteManager's status check keeps
            // repeats from binding twice.
            RemoteManager.connectMainProcess()
        }
        return START_NOT_STICKY
    }

    companion object
}
