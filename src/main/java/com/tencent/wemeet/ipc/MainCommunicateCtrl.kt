/*
 * Main-process registry of each child process's IRemoteCommunicateCtrl, keyed by remote id, with a
 * way to create binders across processes. A child registers through setRemoteCommunicateCtrl. That
 * call completes the per-id deferred in remoteCtrlDeferreds and links a death recipient. A
 * disconnect cancels and removes both entries and unlinks the recipient. To get a remote binder,
 * createRemoteBinderBlock or createRemoteBinderInternal checks the connection and may start the
 * process. It then waits up to 10 s for the ctrl and awaits the binder through a
 * BinderResultCallback. Both maps are guarded by lock, and connect listeners are notified
 * asynchronously after every connect or disconnect.
 */
package com.tencent.wemeet.ipc

import android.os.Bundle
import android.os.IBinder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

object MainCommunicateCtrl : IRemoteCommunicate.ICommunicateStub() {

    private val lock = Any()


    /**
     * Initializers run in textual order, so this check runs before the scope, deferreds and maps
     * below are created.
     */
    init {
        RemoteProcessHelper.requireMainProcess("MainCommunicateCtrl")
    }

    /**
     * 主进程的协程 scope
     */
    private val scope = CoroutineScope(Dispatchers.IO)


    private val appReady = CompletableDeferred<Boolean>()
    /**
     * Exposes the same deferred that setAppReady completes, as a static getter for Java callers.
     */
    @JvmStatic
    val AppReady: CompletableDeferred<Boolean>
        get() = appReady


    /**
     * RemoteId 对应的 RemoteCommunicateCtrl Deferred
     */
    private val remoteCtrlDeferreds = mutableMapOf<Int, CompletableDeferred<IRemoteCommunicateCtrl?>>()


    /**
     * RemoteId 对应的 死亡回调
     */
    private val deathRecipients = mutableMapOf<Int, IBinder.DeathRecipient>()


    /**
     * The qualified name calls the package-level function rather than this member. That call runs
     * on Dispatchers.Default, not the scope's IO dispatcher.
     */
    private fun notifyConnectListeners(remoteId: Int): Job {
        return scope.launch(Dispatchers.Default) {
            com.tencent.wemeet.ipc.notifyConnectListeners(remoteId)
        }
    }


    /**
     * 设置 AppReady
     */
    fun setAppReady() {
        // Only the first call has an effect; repeat calls leave the deferred unchanged.
        appReady.complete(true)
    }


    /**
     * 远端调用，等待 AppReady 完成
     */
    override fun waitAppReady() {
        // Blocks the calling binder thread with no timeout until setAppReady has run.
        runBlocking {
            appReady.await()
        }
    }

    /**
     * [remoteId] 对应进程与 Main 进程是否连接成功
     */
    internal suspend fun isConnected(remoteId: Int): Boolean {
        // A timeout of 0 returns at once. If nothing is registered yet, getRemoteCommunicateCtrl
        // leaves an empty deferred in the map as a side effect.
        val remoteCtrl = getRemoteCommunicateCtrl(remoteId, 0)
        return remoteCtrl?.let { it.isBinderAvailable() } == true
    }

    /**
     * 创建远端 Binder
     * 1. 如果暂未连接且 autoConnect=true，启动远端进程
     * 2. 等待连接成功，超时则返回 null
     * 3. 在 remote 创建 Binder 并返回
     */
    internal suspend fun createRemoteBinderInternal(
        remoteId: Int,
        factoryClsName: String,
        params: Bundle?,
        autoConnect: Boolean,
    ): IBinder? {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "remoteId = $remoteId, factoryClsName = $factoryClsName, autoConnect = $autoConnect", null, "unknown_file", "unknown_method", 0)
        var connected = isConnected(remoteId)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "connected = $connected", null, "unknown_file", "unknown_method", 0)
        // With autoConnect false and no connection, the wait below still runs, so it can pick up a
        // connection made by someone else within the timeout.
        if (!connected && autoConnect) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "auto connect remote process", null, "unknown_file", "unknown_method", 0)
            RemoteManager.startRemoteProcess(remoteId)
        }
        val remoteCommunicateCtrl = getRemoteCommunicateCtrl(remoteId, 10000)
            ?: return null
        return createRemoteBinderSafely(remoteCommunicateCtrl, factoryClsName, params)
    }


    /**
     * 安全的创建远端 binder
     *
     * @param remoteCommunicateCtrl Binder 所属进程的 RemoteCommunicateCtrl IPC 对象
     * @param factoryClsName IPC Binder 工厂类名
     * @param params 创建 Binder 所需要的参数
     *
     * @return 如果成功，返回 Binder 的 IPC 对象
     */
    private suspend fun createRemoteBinderSafely(
        remoteCommunicateCtrl: IRemoteCommunicateCtrl,
        factoryClsName: String,
        params: Bundle?,
    ): IBinder? {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "remoteCommunicateCtrl = $remoteCommunicateCtrl, factoryClsName = $factoryClsName", null, "unknown_file", "unknown_method", 0)
        // A fresh deferred and callback per call keeps concurrent creations from receiving each
        // other's binder.
        val deferred = CompletableDeferred<IBinder?>()
        val binderResultCallback = BinderResultCallback(deferred, factoryClsName)
        // A remote process that dies before answering completes the deferred with null. Otherwise
        // this suspends until the remote invokes the callback; with no timeout, a remote that never
        // answers keeps this caller waiting.
        return remoteCommunicateCtrl.asBinder().awaitUnlessDead(deferred) {
            remoteCommunicateCtrl.callSafely { createRemoteBinder(factoryClsName, params, binderResultCallback) }
                ?: run {
                    LoggerHolder.log(3, LogTag.DEFAULT.name, "crossCall failed, factoryClsName = $factoryClsName", null, "unknown_file", "unknown_method", 0)
                    deferred.complete(null)
                }
        }
    }


    /**
     * 创建远端 Binder
     * @param remoteId RemoteId
     * @param factoryClsName Binder 工厂 Class Name
     * @param params Binder 额外参数
     */
    @Throws(InterruptedException::class)
    fun createRemoteBinderBlock(
        remoteId: Int,
        factoryClsName: String,
        params: Bundle?,
    ) = run {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "remoteId = $remoteId, factoryClsName = $factoryClsName", null, "unknown_file", "unknown_method", 0)
        // Blocks the caller's thread for up to the 10 s connection wait plus the remote creation,
        // and always auto-connects.
        runBlocking {
            createRemoteBinderInternal(remoteId, factoryClsName, params, true)
        }
    }

    /**
     * 当进程断连时调用，可能死亡回调触发，可能死亡回调无法触发
     */
    private fun onDisconnected(remoteId: Int, callFrom: String) {
        // block IPC
        val binder = runBlocking {
            // Read before taking the lock with timeout 0, so only an already completed ctrl yields
            // a binder for unlinking.
            getRemoteCommunicateCtrl(remoteId, 0)?.asBinder()
        }
        LoggerHolder.log(3, LogTag.DEFAULT.name, "remoteId = $remoteId, callFrom = $callFrom, binder = $binder", null, "unknown_file", "unknown_method", 0)
        synchronized(lock) {
            // 取消并移除 remoteCommunicateCtrl
            remoteCtrlDeferreds[remoteId]?.let {
                // Waiters still suspended in getRemoteCommunicateCtrl get a CancellationException
                // from await and return null.
                it.cancel()
            }
            // Removing the entry lets the next lookup or registration start from a fresh deferred.
            remoteCtrlDeferreds.remove(remoteId)
            // 移除死亡回调
            val deathRecipient = deathRecipients.remove(remoteId)
            if (deathRecipient != null) {
                binder?.unlinkToDeath(deathRecipient, 0)
            }
        }
        // 通知任务
        notifyConnectListeners(remoteId)
    }

    /**
     * 根据 [remoteId] 获取 RemoteCommunicateCtrl IPC 对象，会阻塞直到 RemoteCommunicateCtrl IPC 对象被设置或超时
     */
    internal suspend fun getRemoteCommunicateCtrl(remoteId: Int, timeoutMillis: Long): IRemoteCommunicateCtrl? {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "remoteId = $remoteId, timeoutMillis = $timeoutMillis", null, "unknown_file", "unknown_method", 0)
        // timeoutMillis 为 0 时表示不阻塞
        val deferred = synchronized(lock) {
            // A waiter that arrives before registration creates the deferred that
            // setRemoteCommunicateCtrl later completes. For example, a call with id 3 and 10000 ms
            // suspends here, then set(3, ctrl) finds the same entry and resumes it with ctrl.
            remoteCtrlDeferreds.getOrPut(remoteId) { CompletableDeferred() }
        }
        return try {
            // An already completed deferred is awaited without the timeout, because
            // withTimeoutOrNull(0) would return null even when a value is present.
            if (!deferred.isCompleted) {
                withTimeoutOrNull(timeoutMillis) {
                    deferred.await()
                }
            } else {
                deferred.await()
            }
        } catch (e: CancellationException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "CancellationException", null, "unknown_file", "unknown_method", 0)
            null
        }.also {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "ret = $it, timeoutMillis = $timeoutMillis", null, "unknown_file", "unknown_method", 0)
        }
    }


    /**
     * 子进程调用会触发这里的调用
     */
    override fun setRemoteCommunicateCtrl(remoteId: Int, remoteCommunicateCtrl: IRemoteCommunicateCtrl?) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "remoteId = $remoteId, remoteCommunicateCtrl = $remoteCommunicateCtrl", null, "unknown_file", "unknown_method", 0)
        // A null or unavailable ctrl is handled as a disconnect of this id.
        if (remoteCommunicateCtrl == null || !remoteCommunicateCtrl.isBinderAvailable()) {
            onDisconnected(remoteId, "setNull")
            return
        }
        val deathRecipient = object : IBinder.DeathRecipient {
            override fun binderDied() {
                // Only the recipient of the current connection may disconnect it.
                val current = synchronized(lock) { deathRecipients[remoteId] === this }
                if (current) onDisconnected(remoteId, "death")
            }
        }
        synchronized(lock) {
            // A completed deferred from an earlier connection cannot be completed again, so it is
            // dropped to make room for this one.
            if (remoteCtrlDeferreds[remoteId]?.isCompleted == true) {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "remoteCommunicateCtrl is completed, remoteId = $remoteId", null, "unknown_file", "unknown_method", 0)
                remoteCtrlDeferreds.remove(remoteId)
            }
            // A pending deferred created by waiters is reused so that they receive this ctrl.
            val deferred = remoteCtrlDeferreds.getOrPut(remoteId) { CompletableDeferred() }
            deferred.complete(remoteCommunicateCtrl)
            // 注册死亡回调
            deathRecipients[remoteId] = deathRecipient
            remoteCommunicateCtrl.asBinder().linkToDeath(deathRecipient, 0)
        }
        // 通知任务
        notifyConnectListeners(remoteId)
    }

    /**
     * 创建主进程的 binder
     */
    override fun createMainBinder(
        factoryClassName: String,
        bundle: Bundle?,
        binderCallback: BinderCallback
    ) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "factoryClsName = $factoryClassName", null, "unknown_file", "unknown_method", 0)
        // The binder produced locally is passed back across processes through the caller's
        // callback.
        createBinder(factoryClassName, bundle) { binder ->
            binderCallback.onBinderReceived(binder)
        }
    }
}
