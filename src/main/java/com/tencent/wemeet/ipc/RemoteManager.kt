/*
 * Runs the remote process's link to the main process as a four-state machine held in one atomic
 * status. connectMainProcess claims Disconnected→Connecting and binds MainCommunicateService; the
 * binding callback moves Connecting→Initing in onConnected, which finishes the handshake on an IO
 * coroutine and settles at Connected or Disconnected. notifyDisconnected resets the status and
 * either tears the link down or ends the process, and startRemoteProcess is the main-process side
 * that starts a remote service.
 */
package com.tencent.wemeet.ipc

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.ProcessInfoProvider
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 负责远端进程和主进程的通信生命周期
 *
 * 包括连接主进程、处理与主进程断开，以及拉起远端进程
 * */
object RemoteManager {
    /**
     * Normal flow is Disconnected → Connecting (binding) → Initing (handshake running) →
     * Connected, or back to Disconnected on failure.
     */
    enum class Status { Disconnected, Connecting, Initing, Connected }

    /**
     * Atomic so connect callers and binder callbacks on different threads agree on a single winner
     * through compareAndSet.
     */
    private val status = AtomicReference<Status>(Status.Disconnected)


    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Holds only the latest binding, replaced on each attempt so the next attempt can unbind it.
     */
    private var connection: ServiceConnection? = null

    /**
     * 将自己进程和主进程通信
     * */
    internal fun onConnected(service: IBinder) {
        LoggerHolder.log(6, LogTag.DEFAULT.name,
            "RemoteManager::onConnected, service = $service, status = $status",
            null, "unknown_file", "unknown_method", 0)
        // The binder is accepted only while a connect is in flight; a callback arriving in any
        // other state, such as a second onServiceConnected after setup already reached Connected,
        // is logged and dropped.
        if (!status.compareAndSet(Status.Connecting, Status.Initing)) {
            LoggerHolder.log(6, LogTag.DEFAULT.name,
                "RemoteManager::onConnected, illegal status, status = $status",
                null, "unknown_file", "unknown_method", 0)
            return
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name,
            "RemoteManager::onConnected, before launch, service = $service, status = $status",
            null, "unknown_file", "unknown_method", 0)
        // The handshake makes binder calls, so it runs on the IO scope and this method returns
        // while status is still Initing.
        scope.launch {
            LoggerHolder.log(6, LogTag.DEFAULT.name,
                "RemoteManager::onConnected, at launch, service = $service, status = $status",
                null, "unknown_file", "unknown_method", 0)
            val ctrl = IRemoteCommunicate.ICommunicateStub.asInterface(service)
            // Order matters: wait for the main app to be ready, prepare the local runtime,
            // register this process's controller under its remote id, and only then publish the
            // main controller locally.
            ctrl.callSafely { waitAppReady() }
            RemoteRuntime.handleConnected()
            ctrl.callSafely { setRemoteCommunicateCtrl(RemoteProcessHelper.currentRemoteId(), RemoteCommunicateCtrl) }
            RemoteCommunicateCtrl.setMainCommunicateCtrl(ctrl)
            // The final state comes from isConnected() after publishing, so a handshake that left
            // no usable link falls back to Disconnected and a later connectMainProcess can retry.
            val newStatus = if (RemoteCommunicateCtrl.isConnected()) {
                Status.Connected
            } else {
                Status.Disconnected
            }
            status.set(newStatus)
            LoggerHolder.log(6, LogTag.DEFAULT.name,
                "RemoteManager::onConnected, newStatus = $newStatus",
                null, "unknown_file", "unknown_method", 0)
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name,
            "RemoteManager::onConnected, after launch, service = $service, status = $status",
            null, "unknown_file", "unknown_method", 0)
    }

    /**
     * 只有主进程和子进程断开连接时才会调用
     * */
    internal fun notifyDisconnected(from: String) {
        LoggerHolder.log(3, LogTag.DEFAULT.name,
            "RemoteManager::onDisconnected, from = $from, status = $status",
            null, "unknown_file", "unknown_method", 0)
        // getAndSet resets unconditionally and reveals what was lost: from Connected the
        // controller and runtime are torn down and the process lives on; from Disconnected,
        // Connecting or Initing the process kills itself.
        val old = status.getAndSet(Status.Disconnected)
        if (old == Status.Connected) {
            RemoteCommunicateCtrl.setMainCommunicateCtrl(null)
            RemoteRuntime.handleDisconnected()
            return
        }
        LoggerHolder.log(3, LogTag.DEFAULT.name, "RemoteManager::onDisconnected, kill self",
            null, "unknown_file", "unknown_method", 0)
        ProcessInfoProvider.killSelf(true)
    }

    /**
     * 连接主进程 的 iMainCommunicateCtrl
     * */
    suspend fun connectMainProcess(): Boolean {
        LoggerHolder.log(6, LogTag.DEFAULT.name,
            "RemoteManager::connectMainProcess, status = $status",
            null, "unknown_file", "unknown_method", 0)
        RemoteProcessHelper.requireRemoteProcess("RemoteManager::connectMainProcess")
        RemoteProcessHelper.requireRemoteRuntime("RemoteManager::connectMainProcess")
        // With no main process to talk to, the remote process ends itself rather than waiting.
        if (!RemoteProcessHelper.isMainProcessAlive()) {
            LoggerHolder.log(3, LogTag.DEFAULT.name,
                "RemoteManager::connectMainProcess, main process is not alive",
                null, "unknown_file", "unknown_method", 0)
            ProcessInfoProvider.killSelf(true)
            return false
        }
        if (RemoteCommunicateCtrl.isConnected()) {
            LoggerHolder.log(6, LogTag.DEFAULT.name,
                "RemoteManager::connectMainProcess, already connected",
                null, "unknown_file", "unknown_method", 0)
            return true
        }
        // Only the caller winning Disconnected→Connecting binds; a concurrent caller finding
        // Connecting or Initing skips binding and goes straight to the controller check below.
        if (status.compareAndSet(Status.Disconnected, Status.Connecting)) {
            if (!retryConnect(0)) {
                LoggerHolder.log(3, LogTag.DEFAULT.name,
                    "RemoteManager::connectMainProcess, connect failed, status = $status",
                    null, "unknown_file", "unknown_method", 0)
                status.set(Status.Disconnected)
                return false
            }
        }
        // Success needs a non-null controller from getMainCommunicateCtrl(10000) whose binder is
        // available; a null result compares unequal to true and yields false.
        val result = RemoteCommunicateCtrl.getMainCommunicateCtrl(10 * 1000L)?.let { ctrl ->
            ctrl.isBinderAvailable()
        } == true
        LoggerHolder.log(6, LogTag.DEFAULT.name,
            "RemoteManager::connectMainProcess, result = $result",
            null, "unknown_file", "unknown_method", 0)
        return result
    }

    private fun retryConnect(retryCount: Int): Boolean {
        LoggerHolder.log(6, LogTag.DEFAULT.name,
            "RemoteManager::doConnectMainProcess, retryCount = $retryCount",
            null, "unknown_file", "unknown_method", 0)
        if (bindMainProcess()) {
            return true
        }
        LoggerHolder.log(3, LogTag.DEFAULT.name,
            "RemoteManager::doConnectMainProcess, retryCount = $retryCount, failed",
            null, "unknown_file", "unknown_method", 0)
        // retryCount runs 0, 1, 2, so bindService is tried at most three times, back to back with
        // no delay.
        if (retryCount < 2) {
            return retryConnect(retryCount + 1)
        }
        return false
    }

    private fun bindMainProcess(): Boolean {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "RemoteManager::doConnectMainProcess",
            null, "unknown_file", "unknown_method", 0)
        val app = AppContextHolder.getAppContext()
        val intent = Intent(app, MainCommunicateService::class.java)
        intent.setPackage(app.packageName)
        // The previous connection is unbound first, so stale bindings deliver no further callbacks.
        connection?.let { old ->
            try {
                app.unbindService(old)
            } catch (e: IllegalArgumentException) {
            }
        }
        val conn = RemoteServiceConnection()
        connection = conn
        // True only means the bind request was accepted; the binder arrives later through
        // RemoteServiceConnection.onServiceConnected.
        return app.bindService(intent, conn, Context.BIND_AUTO_CREATE)
            .also {
                LoggerHolder.log(6, LogTag.DEFAULT.name,
                    "RemoteManager::doConnectMainProcess, bindService result = $it",
                    null, "unknown_file", "unknown_method", 0)
            }
    }

    /**
     * 拉起一个远端进程
     *
     * @param remoteId 远程id
     * */
    fun startRemoteProcess(remoteId: Int = 1) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "remoteId = $remoteId",
            null, "unknown_file", "unknown_method", 0)
        RemoteProcessHelper.requireMainProcess("RemoteManager::startRemoteProcess")
        val app = AppContextHolder.getAppContext()
        // remoteId, default 1, selects the service class through
        // RemoteProcessHelper.getServiceClass.
        val intent = Intent(app, RemoteProcessHelper.getServiceClass(remoteId))
        try {
            app.startService(intent)
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "start remote process failed.",
                null, "unknown_file", "unknown_method", 0)
        }
    }


    private class RemoteServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // A null binder is ignored, leaving status at Connecting.
            if (service == null) {
                return
            }
            onConnected(service)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Routes a lost main-process service into the same disconnect handling.
            notifyDisconnected("ServiceConnection#onDisconnected")
        }
    }
}
