/*
 * Forwards calls, synchronous queries and event subscriptions for one service type to a
 * cross-process ServiceInterface proxy, each through callSafely. Every method checks
 * WebClient.CROSS_PROCESS_BIND_CONDITION first: while it is false, call, subscribe and unsubscribe
 * queue their work with IPCQueueProcessingCenter, and the methods that return a value give null.
 * Parameters go through RemoteVariant.wrap before sending, and results through unwrap after.
 */
package com.tencent.wemeet.sdk.appcommon.remote

import com.tencent.wemeet.ipc.callSafely
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ServiceClient(val serviceType: Int, val proxy: ServiceInterface) {
    fun call(func: Int, params: Any?) {
        // params are wrapped inside the closure, so a queued call wraps them only when it is
        // finally run.
        val action: () -> Unit = {
            val wrapped = RemoteVariant.wrap(params)
            proxy.callSafely { this.call(serviceType, func, wrapped) }
        }
        // Until the cross-process service is bound, calls are queued instead of sent.
        if (!WebClient.CROSS_PROCESS_BIND_CONDITION) {
            IPCQueueProcessingCenter.addIPCMessageToQueue(IPCQueueProcessingCenter.IPCUnitMessage(action))
            return
        }
        action()
    }

    fun callSync(func: Int, params: Any?): Any? {
        // A synchronous result cannot wait in the queue, so before binding the caller gets null
        // instead.
        if  (!WebClient.CROSS_PROCESS_BIND_CONDITION) {
            return null;
        }
        val wrapped = RemoteVariant.wrap(params)
        // A null reply from callSafely also yields null, and unwrap is skipped.
        val ret = proxy.callSafely { this.callSync(serviceType, func, wrapped) } ?: return null
        LoggerHolder.log(6, LogTag.DEFAULT.name, "ServiceClient: $func", null, "unknown_file", "unknown_method", 0)

        return RemoteVariant.unwrap(ret)
    }

    fun onWebActivityLaunch() {
        if (!WebClient.CROSS_PROCESS_BIND_CONDITION) {
            return
        }
        proxy.callSafely {this.onWebViewActivityLanunch()}
    }
    fun  queryRemotePermissionWording(permission:String) :Map<Any?, Any?>? {
        // As with callSync, this returns null before binding rather than queueing.
        if (!WebClient.CROSS_PROCESS_BIND_CONDITION) {
            return null
        }
        return proxy.callSafely { this.queryPermissionString(permission) }
    }

    fun subscribe(event_id:Int, event_callback:(Map<String, Any?>)->Unit) {
        val action: () -> Unit = {
            proxy.callSafely {
                // Each subscribe registers a new Stub, so repeating it for one event_id sends
                // another callback object.
                this.subscribe(serviceType, event_id, object :ServiceEventCallback.Stub() {
                    override fun onEvent(params: Map<*, *>) {
                        // Every remote event starts a new MainScope coroutine, so event_callback
                        // runs on the main dispatcher after its params are unwrapped and cast to a
                        // String-keyed map.
                        MainScope().launch {
                            event_callback.invoke(RemoteVariant.unwrap(params as Map<Any, Any?>) as Map<String, Any?>)
                        }
                    }
                })
            }
        }
        if (!WebClient.CROSS_PROCESS_BIND_CONDITION) {
            IPCQueueProcessingCenter.addIPCMessageToQueue(IPCQueueProcessingCenter.IPCUnitMessage(action))
            return
        }
        action()
    }

    fun unsubscribe(event_id:Int) {
        val action: () -> Unit = {
            proxy.callSafely { this.unsubscribe(serviceType, event_id) }
        }
        if (!WebClient.CROSS_PROCESS_BIND_CONDITION) {
            IPCQueueProcessingCenter.addIPCMessageToQueue(IPCQueueProcessingCenter.IPCUnitMessage(action))
            return
        }
        action()
    }
}
