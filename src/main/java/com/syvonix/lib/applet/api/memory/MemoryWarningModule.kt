/*
 * Lets script code switch memory warnings on and off through the onMemoryWarning API by
 * registering one lazily created callback on the host activity. System trim events are reduced to
 * one of three running levels and sent to the service JS bridge as onMemoryWarningCallback with a
 * level field. The registered flag stops double registration and stray unregistering, and
 * onDestroy removes the callback along with the module.
 */
package com.syvonix.lib.applet.api.memory

import android.content.ComponentCallbacks2
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

class MemoryWarningModule(private val host: Host) : BaseApi(host.activity) {

    companion object {
        private const val TAG = "MemoryWarningModule"
        private const val API_ON_MEMORY_WARNING = "onMemoryWarning"
    }

    private val memoryWarningCallbacks by lazy {
        MemoryWarningCallbacks()
    }

    /**
     * Tracks whether memoryWarningCallbacks is currently registered with the activity; only
     * registerCallbacks and unregisterCallbacks change it.
     */
    private var registered = false

    override fun apis(): Array<String> = arrayOf(API_ON_MEMORY_WARNING)

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "event: $event   param: $param ")
        when (event) {
            API_ON_MEMORY_WARNING -> {
                // A missing enable counts as false and unregisters; success is reported either
                // way, even when nothing changed.
                if (param.optBoolean("enable")) {
                    registerCallbacks()
                } else {
                    unregisterCallbacks()
                }
                callback.onSuccess(null)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterCallbacks()
    }

    private fun registerCallbacks() {
        if (!registered) {
            host.activity.registerComponentCallbacks(memoryWarningCallbacks)
            registered = true
        }
    }

    private fun unregisterCallbacks() {
        if (registered) {
            host.activity.unregisterComponentCallbacks(memoryWarningCallbacks)
            registered = false
        }
    }

    inner class MemoryWarningCallbacks : ComponentCallbacksStub() {

        override fun onTrimMemory(level: Int) {
            FLog.d(TAG, "onTrimMemory: $level")
            // Clamp the system trim level to one of the three "running" levels
            val toLevel = when {
                // For example TRIM_MEMORY_UI_HIDDEN (20) exceeds RUNNING_LOW (10) and is sent as
                // RUNNING_CRITICAL (15), RUNNING_LOW itself stays LOW, and RUNNING_MODERATE stays
                // MODERATE.
                level > ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW -> ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL
                level > ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE -> ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
                else -> ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE
            }
            val json = JSONObject()
            json.put("level", toLevel)
            host.sendToServiceJSBridge("onMemoryWarningCallback", json.toString(), 0)
        }

    }

}
