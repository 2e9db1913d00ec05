/*
 * Client-side counterpart to IpcService. It packs call arguments into a Bundle under argCount and
 * param1 onward, and forwards them through IpcState to the remote service of this proxy's type.
 * invokeOneWay overloads send without waiting. invokeSync overloads return the remote result, and
 * they log a SyncCallException before rethrowing it. One-way overloads take zero, one, two or four
 * arguments, and synchronous ones take zero, one or two. Argument-less calls send a null Bundle,
 * which IpcService treats as a call with no arguments.
 */
package com.tencent.wemeet.tmsdk.ipc

import android.os.Bundle
import com.tencent.wemeet.tmsdk.util.BundleFormatter
import com.tencent.wemeet.tmsdk.util.logger.SDKLogUtils

abstract class ServiceProxy(private val serviceType: Const.ServiceType) {
    /**
     * Fire-and-forget path: no result or error comes back from here.
     */
    private fun sendAsync(action: Const.Action, bundle: Bundle?) {
        IpcState.instance.callRemote(serviceType, action, bundle)
    }

    @Throws(SyncCallException::class)
    private fun <R> callSync(action: Const.Action, bundle: Bundle?): R {
        return try {
            IpcState.instance.callRemoteSync(serviceType, action, bundle)
        } catch (e: SyncCallException) {
            // Logging here records every synchronous failure; rethrowing leaves the handling to
            // the caller.
            SDKLogUtils.errorWithTrace(e, SyncCallFailedLog(e))
            throw e
        }
    }

    fun <T1> invokeOneWay(action: Const.Action, param1: T1) {
        val bundle: Bundle = Bundle()
        // These keys must match what IpcService.invokeAction reads: argCount, then param1, param2
        // and so on.
        bundle.putInt("argCount", 1)
        BundleFormatter.putAny(bundle, "param1", param1)
        sendAsync(action, bundle)
    }

    @Throws(SyncCallException::class)
    fun <T1, R> invokeSync(action: Const.Action, param1: T1): R {
        val bundle: Bundle = Bundle()
        bundle.putInt("argCount", 1)
        BundleFormatter.putAny(bundle, "param1", param1)
        return callSync(action, bundle)
    }

    fun <T1, T2> invokeOneWay(action: Const.Action, param1: T1, param2: T2) {
        val bundle: Bundle = Bundle()
        bundle.putInt("argCount", 2)
        BundleFormatter.putAny(bundle, "param1", param1)
        BundleFormatter.putAny(bundle, "param2", param2)
        sendAsync(action, bundle)
    }

    @Throws(SyncCallException::class)
    fun <T1, T2> invokeSync(action: Const.Action, param1: T1, param2: T2): Any {
        val bundle: Bundle = Bundle()
        bundle.putInt("argCount", 2)
        BundleFormatter.putAny(bundle, "param1", param1)
        BundleFormatter.putAny(bundle, "param2", param2)
        return callSync(action, bundle)
    }

    fun <T1, T2, T3, T4> invokeOneWay(action: Const.Action, param1: T1, param2: T2, param3: T3, param4: T4) {
        val bundle: Bundle = Bundle()
        bundle.putInt("argCount", 4)
        BundleFormatter.putAny(bundle, "param1", param1)
        BundleFormatter.putAny(bundle, "param2", param2)
        BundleFormatter.putAny(bundle, "param3", param3)
        BundleFormatter.putAny(bundle, "param4", param4)
        sendAsync(action, bundle)
    }

    @Throws(SyncCallException::class)
    fun <R> invokeSync(action: Const.Action): R {
        return callSync(action, null)
    }

    fun invokeOneWay(action: Const.Action) {
        sendAsync(action, null)
    }
}
