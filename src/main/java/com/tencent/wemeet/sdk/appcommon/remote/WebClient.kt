/*
 * Holds this process's client-side link to a remote service: a ServiceInterface cached in an
 * atomic reference, wrapped in a new ServiceClient on each request. Connection changes arrive as
 * sticky EventBus events on the main thread. A connect sets the bind flag, processes the next
 * queued IPC message and runs any pending web initializer once. A disconnect drops the cached
 * interface and clears the flag. Because the events are sticky, the object still sees the last
 * state even though it registers only when first accessed.
 */
package com.tencent.wemeet.sdk.appcommon.remote

import com.tencent.wemeet.ipc.IpcEmptyMarker
import com.tencent.wemeet.ipc.IpcEmptyMarkerTwo
import com.tencent.wemeet.ipc.isBinderAvailable
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.os.ProcessUtil
import com.tencent.wemeet.sdk.util.ProcessInfoProvider
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.concurrent.atomic.AtomicReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object WebClient {
    private const val TAG = "WebClient"
    /**
     * True from an onConnected until the next onDisconnected; both subscribers write it on the
     * main thread.
     */
    var CROSS_PROCESS_BIND_CONDITION = false
    private val serviceInterfaceRef = AtomicReference<ServiceInterface>(null)
    private var webProcessInitializer:WebProcessInitializer? = null

    init {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "WebClient::init", null, "unknown_file", "unknown_method", 0)
        // This runs on the object's first access; sticky events posted earlier are delivered right
        // after registration.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onConnected(event: IpcEmptyMarker) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "WebClient::onConnected", null, "unknown_file", "unknown_method", 0)
        CROSS_PROCESS_BIND_CONDITION = true

        IPCQueueProcessingCenter.processNextMessage()
        // The initializer runs at most once. If setInitWebProcess is called after the connect
        // event, the initializer waits for a later onConnected.
        webProcessInitializer?.initWeb()
        webProcessInitializer = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onDisconnected(event: IpcEmptyMarkerTwo) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "WebClient::onDisconnected", null, "unknown_file", "unknown_method", 0)
        serviceInterfaceRef.set(null)
        CROSS_PROCESS_BIND_CONDITION = false
        ProcessInfoProvider.instance.updateConnectionState(true)
    }

    fun getServiceClient(serviceType: Int): ServiceClient? {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "WebClient::getServiceClient, serviceType = $serviceType, serviceInterface = ${serviceInterfaceRef.get()}", null, "unknown_file", "unknown_method", 0)
        // In the main process no client is ever created, and the call returns null.
        if (ProcessUtil.isMainProcess(AppContextHolder.getApplication())) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "serviceType = $serviceType", null, "unknown_file", "unknown_method", 0)
            return null
        }
        val remoteService = serviceInterfaceRef.get()
        // A new interface is built when none is cached or the cached binder is not alive;
        // comparing with != true also treats a null answer as unavailable.
        if (remoteService == null || remoteService.isBinderAvailable() != true) {
            // If creation yields null, nothing is cached, so the next call tries again.
            val realInterface = createWMPService() ?: return null
            serviceInterfaceRef.set(realInterface)
            return ServiceClient(serviceType, realInterface)
        }
        return ServiceClient(serviceType, remoteService)
    }

    fun setInitWebProcess(initWebProcess: WebProcessInitializer) {
        webProcessInitializer = initWebProcess
    }
}
