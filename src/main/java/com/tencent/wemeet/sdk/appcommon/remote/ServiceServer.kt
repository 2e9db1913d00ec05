/*
 * Exposes the app's module services over a binder so another process can call them, subscribe to
 * their events and query permission texts. Every service call looks up the service for serviceType
 * through ModuleRuntime.app, turns the incoming map into a Variant with RemoteVariant and invokes
 * function number func. call is fire-and-forget on the main thread. The other service entry points
 * run their bodies inside callIfBinderAlive on the calling thread.
 */
package com.tencent.wemeet.sdk.appcommon.remote

import android.os.Bundle
import com.tencent.wemeet.ipc.callIfBinderAlive
import com.tencent.wemeet.ipc.callSafely
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.wmp.PlatformExt
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * WMP侧的Service Binder实现。 runs on ipc thread
 */
object ServiceServer : ServiceInterface.Stub() {

    /**
     * Supplies the texts for a permission name; queryPermissionString keeps only its title,
     * content and enable values.
     */
    interface PermissionResourceCallback {

        fun queryPermissionRes(permission: String): Map<Any, Any?>
    }

    /**
     * Stays null until set from outside; while it is null, queryPermissionString answers with an
     * empty map.
     */
    var permissionResourceCallback: PermissionResourceCallback? = null

    /**
     * Keyed by the string form of each bundle's return_id; concurrent because binder calls can
     * arrive on more than one thread.
     */
    private val returnedBundlesFromWeb = ConcurrentHashMap<String, Bundle>()

    override fun call(serviceType: Int, func: Int, params: Map<Any, Any?>?) {
        // MainScope uses the main dispatcher, so the caller returns at once and the service runs
        // later on the main thread; each call makes a new scope.
        MainScope().launch {
            if (params == null) LoggerHolder.log(3, LogTag.DEFAULT.name, "params is null , func=$func , serviceType=$serviceType", null, "unknown_file", "unknown_method", 0)
            val variant = RemoteVariant.toVariant(params)
            ModuleRuntime.app.getService(serviceType).call(func, variant)
        }
    }

    override fun callSync(serviceType: Int, func: Int, params: Map<Any, Any?>?): Map<Any, Any?>? {
        return callIfBinderAlive {
            val result: MutableMap<Any, Any?> = mutableMapOf()
            if (params == null) LoggerHolder.log(3, LogTag.DEFAULT.name, "params is null , func=$func , serviceType=$serviceType", null, "unknown_file", "unknown_method", 0)
            with(RemoteVariant) {
                val variant = toVariant(params)
                // Given to the service as the result holder, then written into result by
                // setVariant.
                val callbackResult = Variant.empty()
                ModuleRuntime.app.getService(serviceType).call(func, variant, callbackResult)
                setVariant(result, callbackResult)
            }
            result
        }
    }

    override fun onWebViewActivityLanunch() {
        AppContextHolder.post {
            PlatformExt.setResumeByWebProcess(true)
        }
    }

    override fun queryPermissionString(permission: String?): Map<Any, Any?>? {
        return callIfBinderAlive {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "$permission", null, "unknown_file", "unknown_method", 0)
            if (permission != null && permissionResourceCallback != null) {
                val map = permissionResourceCallback!!.queryPermissionRes(permission)

                // Only these three keys cross the binder; a key the callback left out arrives as a
                // null value.
                mutableMapOf<Any, Any?>(
                    "title" to map["title"],
                    "content" to map["content"],
                    "enable" to map["enable"],
                )
            } else {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "$permission , $permissionResourceCallback", null, "unknown_file", "unknown_method", 0)
                mutableMapOf<Any, Any?>()
            }

        }
    }

    /**
     * webview退出到mainprocess时调用，保存webview返回的数据
     */
    override fun returnToMainProcess(result: Bundle?) {
        // A bundle replaces any earlier one with the same return_id; one without return_id is
        // stored under the key "null".
        returnedBundlesFromWeb[result?.get("return_id").toString()] = result!!
    }

    override fun subscribe(serviceType: Int, event_id: Int, event_callback: ServiceEventCallback?) {
        callIfBinderAlive {
            val impl = ModuleRuntime.app.getService(serviceType)
            // Each event map is converted back to a plain map by RemoteVariant.fromVariant before
            // being passed to the remote callback.
            impl.subscribe(event_id, object : Service.OnEventCallback {
                override fun onEvent(params: Variant.Map) {
                    val inputParams = RemoteVariant.fromVariant(
                        params.variant
                    )
                    val result = event_callback.callSafely { onEvent(inputParams) }
                    // A null from callSafely drops the subscription for event_id on this service,
                    // so later events are no longer forwarded.
                    if (result == null) {
                        ModuleRuntime.app.getService(serviceType).unsubscribe(event_id)
                    }
                }
            })
        }
    }

    override fun unsubscribe(serviceType: Int, event_id: Int) {
        callIfBinderAlive {
            ModuleRuntime.app.getService(serviceType).unsubscribe(event_id)
        }
    }
}
