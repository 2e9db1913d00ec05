/*
 * Tracks the link from this process to a controller in the main process and builds binders through
 * it. setMainCommunicateCtrl stores the controller in a shared deferred and watches its binder for
 * death. onDisconnected cancels and clears that deferred. Both then schedule a connected or
 * disconnected notice to RemoteRuntime. Callers wait on the same deferred through
 * getMainCommunicateCtrl, so a controller set later wakes callers already waiting, and
 * createMainBinderInternal chains connecting, waiting and remote creation for the blocking and
 * async entry points.
 */
package com.tencent.wemeet.ipc

import android.os.Bundle
import android.os.IBinder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

object RemoteCommunicateCtrl : IRemoteCommunicateCtrl.RemoteStubBase() {

    /**
     * Guards mainCommunicateCtrlDeferred and deathRecipient; both are only changed while holding
     * it.
     */
    private val lock = Object()

    /**
     * Runs async binder creation and connection notices for as long as this object lives.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Null means nothing is pending, incomplete means callers may be waiting, and completed holds
     * the current controller.
     */
    private var mainCommunicateCtrlDeferred: CompletableDeferred<IRemoteCommunicate?>? = null

    /**
     * Linked to the current controller's binder and kept so it can be unlinked on replacement or
     * disconnect.
     */
    private var deathRecipient: IBinder.DeathRecipient? = null

    init {
        // Runs on first use of the object, before any of its methods.
        RemoteProcessHelper.requireRemoteProcess("RemoteCommunicateCtrl")
    }

    private fun onDisconnected(callFrom: String) {
        // A zero timeout returns a controller only if one is already stored, so the binder to
        // unlink is read without waiting; if no deferred exists, one is created here and dropped
        // below.
        val binder = runBlocking {
            getMainCommunicateCtrl(0)?.asBinder()
        }
        LoggerHolder.log(3, LogTag.DEFAULT.name, "RemoteCommunicateCtrl::onDisconnected, callFrom = $callFrom, binder = $binder", null, "unknown_file", "unknown_method", 0)
        synchronized(lock) {
            // Callers still awaiting the deferred get a CancellationException, which
            // getMainCommunicateCtrl turns into null.
            mainCommunicateCtrlDeferred?.cancel()
            mainCommunicateCtrlDeferred = null
            deathRecipient?.also {
                binder?.unlinkToDeath(it, 0)
            }
            deathRecipient = null
        }
        notifyConnectListeners()
    }

    private fun notifyConnectListeners() = scope.launch(Dispatchers.Default) {
        // The state is read when this coroutine runs, not at launch, so two quick changes may both
        // report the latest state.
        if (isConnected()) {
            RemoteRuntime.handleConnected()
        } else {
            RemoteRuntime.handleDisconnected()
        }
    }

    override fun createRemoteBinder(
        factoryClsName: String,
        bundle: Bundle?,
        callback: BinderCallback
    ) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "RemoteCommunicateCtrl::createRemoteBinder, factoryClsName = $factoryClsName", null, "unknown_file", "unknown_method", 0)
        // The lambda passes whatever binder createBinder yields straight to the remote callback.
        createBinder(factoryClsName, bundle) { binder ->
            callback.onBinderReceived(binder)
        }
    }

    suspend fun isConnected(): Boolean {
        // This never waits: it is true only when a controller is already stored and reports its
        // binder as available.
        return getMainCommunicateCtrl(0)?.let { it.isBinderAvailable() } == true
    }

    suspend fun getMainCommunicateCtrl(timeoutMillis: Long): IRemoteCommunicate? {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "RemoteCommunicateCtrl::getMainCommunicateCtrl, timeoutMillis = $timeoutMillis", null, "unknown_file", "unknown_method", 0)
        // Creating the deferred here, rather than returning null, lets a later
        // setMainCommunicateCtrl complete this same object and wake the caller.
        val deferred = synchronized(lock) {
            if (mainCommunicateCtrlDeferred == null) {
                mainCommunicateCtrlDeferred = CompletableDeferred()
            }
            mainCommunicateCtrlDeferred
        }

        val ret = try {
            if (deferred == null) {
                null
            } else if (deferred.isCompleted) {
                deferred.await()
            } else {
                // For example, 10000 waits up to ten seconds for a controller, while 0 or less
                // returns null at once.
                withTimeoutOrNull(timeoutMillis) {
                    deferred.await()
                }
            }
        } catch (e: CancellationException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "RemoteCommunicateCtrl::getMainCommunicateCtrl, CancellationException", null, "unknown_file", "unknown_method", 0)
            null
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "RemoteCommunicateCtrl::getMainCommunicateCtrl, ret = $ret, timeoutMillis = $timeoutMillis", null, "unknown_file", "unknown_method", 0)
        return ret
    }

    internal suspend fun createMainBinderInternal(
        factoryClsName: String,
        bundle: Bundle?,
        autoConnect: Boolean
    ): IBinder? {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "RemoteCommunicateCtrl::createMainBinderInternal, factoryClsName = $factoryClsName, autoConnect = $autoConnect", null, "unknown_file", "unknown_method", 0)
        val connected = isConnected()
        LoggerHolder.log(6, LogTag.DEFAULT.name, "RemoteCommunicateCtrl::createMainBinderInternal, connected = $connected", null, "unknown_file", "unknown_method", 0)
        // A connect is tried only when not connected and autoConnect is true, and a failed connect
        // returns null before any waiting.
        if (!connected && autoConnect) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "RemoteCommunicateCtrl::createMainBinderInternal, auto connect main process", null, "unknown_file", "unknown_method", 0)
            val ret = RemoteManager.connectMainProcess()
            if (!ret) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "RemoteCommunicateCtrl::createMainBinderInternal, connect failed", null, "unknown_file", "unknown_method", 0)
                return null
            }
        }
        // Even after a successful connect, a controller must arrive through setMainCommunicateCtrl
        // within ten seconds, or null is returned.
        val binderCtrl = getMainCommunicateCtrl(10000L) ?: return null
        return createMainBinderSafely(binderCtrl, factoryClsName, bundle)
    }

    private suspend fun createMainBinderSafely(
        mainCommunicateCtrl: IRemoteCommunicate,
        factoryClsName: String,
        bundle: Bundle?
    ): IBinder? {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "RemoteCommunicateCtrl::createMainBinderSafely, mainCommunicateCtrl = $mainCommunicateCtrl, factoryClsName = $factoryClsName", null, "unknown_file", "unknown_method", 0)
        // Each call gets its own deferred and callback, so concurrent creations never share a
        // result.
        val deferred = CompletableDeferred<IBinder?>()
        val binderCallback = MainBinderCallback(deferred, factoryClsName)
        // A main process that dies before answering completes the deferred with null.
        return mainCommunicateCtrl.asBinder().awaitUnlessDead(deferred) {
            val ret = mainCommunicateCtrl.callSafely {
                createMainBinder(factoryClsName, bundle, binderCallback)
            }
            // A null crossCall result means the callback will not arrive, so the deferred is
            // completed here to keep the await from hanging.
            if (ret == null) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "RemoteCommunicateCtrl::createMainBinderSafely, crossCall failed, factoryClsName = $factoryClsName", null, "unknown_file", "unknown_method", 0)
                deferred.complete(null)
            }
        }
    }

    fun setMainCommunicateCtrl(mainCommunicateCtrl: IRemoteCommunicate?) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "RemoteCommunicateCtrl::setMainCommunicateCtrl, mainCommunicateCtrl = $mainCommunicateCtrl", null, "unknown_file", "unknown_method", 0)
        // A null or unavailable controller counts as a disconnect and is not stored.
        if (mainCommunicateCtrl == null || !mainCommunicateCtrl.isBinderAvailable()) {
            onDisconnected("setNull")
            return
        }
        val deathRecipient = IBinder.DeathRecipient {
            onDisconnected("death")
        }
        synchronized(lock) {
            // A completed deferred holds the previous controller; unlinking its death recipient
            // keeps the old binder's death from later cancelling the new connection.
            if (mainCommunicateCtrlDeferred?.isCompleted == true) {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "RemoteCommunicateCtrl::setMainCommunicateCtrl, mainCommunicateCtrlDeferred is completed", null, "unknown_file", "unknown_method", 0)
                val oldBinder = runBlocking { mainCommunicateCtrlDeferred?.await() }?.asBinder()
                this.deathRecipient?.also {
                    oldBinder?.unlinkToDeath(it, 0)
                }
                mainCommunicateCtrlDeferred = null
            }
            // An incomplete deferred is kept so that callers already waiting receive this
            // controller.
            if (mainCommunicateCtrlDeferred == null) {
                mainCommunicateCtrlDeferred = CompletableDeferred()
            }
            mainCommunicateCtrlDeferred?.complete(mainCommunicateCtrl)
            this.deathRecipient = deathRecipient
            mainCommunicateCtrl.asBinder().linkToDeath(deathRecipient, 0)
        }
        notifyConnectListeners()
    }

    fun createMainBinderBlock(factoryClsName: String, bundle: Bundle?): IBinder? {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "RemoteCommunicateCtrl::createMainBinderBlock, factoryClsName = $factoryClsName", null, "unknown_file", "unknown_method", 0)
        // Blocks the calling thread through the connect attempt, up to ten seconds of waiting for
        // the controller, and the remote creation, with autoConnect always on.
        return runBlocking {
            createMainBinderInternal(factoryClsName, bundle, true)
        }
    }

    fun createMainBinderAsync(
        factoryClsName: String,
        bundle: Bundle?,
        autoConnect: Boolean = true,
        createOnUiThread: Boolean = false,
        callback: (IBinder?) -> Unit
    ) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "RemoteCommunicateCtrl::createMainBinderAsync, factoryClsName = $factoryClsName, autoConnect = $autoConnect", null, "unknown_file", "unknown_method", 0)
        scope.launch {
            // The callback runs on an IO thread (the main thread with createOnUiThread) and
            // receives null on any failure or timeout.
            val binder = createMainBinderInternal(factoryClsName, bundle, autoConnect)
            if (createOnUiThread) withContext(Dispatchers.Main) { callback(binder) } else callback(binder)
        }
    }
}
