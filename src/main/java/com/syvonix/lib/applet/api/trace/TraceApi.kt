/*
 * Handles the applet's "setTraceEnable" call, which turns trace recording on or off, and appends
 * trace text to a file while recording is on. Enabling asks the host app's trace handler for user
 * consent when one is registered, and is granted directly otherwise. appendTrace writes on a
 * background task while holding a lock on the app id string, and the disable path takes the same
 * lock. A disable therefore drops the file reference between writes, never during one, and the
 * next enable period starts a new file.
 */
package com.syvonix.lib.applet.api.trace

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.doAsync
import com.syvonix.lib.applet.sdk.api.AppletTraceHandler
import com.syvonix.lib.applet.utils.ActivityUtils

import java.io.File
import java.io.FileNotFoundException

import org.json.JSONObject

class TraceApi(
    private val host: Host
) : BaseApi(host.activity) {

    companion object {
        private const val SET_TRACE_ENABLE = "setTraceEnable"
    }

    /**
     * Set on enable without the lock, but cleared under the lock together with traceFile.
     */
    private var traceEnabled = false
    /**
     * Created lazily by the first append after enabling; null means the next append builds a new
     * file.
     */
    private var traceFile: File? = null
    
    override fun apis(): Array<String> {
        return arrayOf(
            SET_TRACE_ENABLE
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            SET_TRACE_ENABLE -> toggleTrace(param, callback)
        }
    }

    private fun toggleTrace(param: JSONObject, callback: ICallback) {
        // optBoolean gives false when "enable" is missing, so such a call is handled as a disable
        // request.
        val enable = param.optBoolean("enable")
        if (enable) {
            if (traceEnabled) {
                fail(callback, "Already enabled, failed to enable again.")
            } else {
                val appletTraceHandler = FinAppProcessClient.getAppletTraceHandler()
                // With no trace handler registered, tracing is enabled without asking the user.
                if (appletTraceHandler == null) {
                    traceEnabled = true
                    callback.onSuccess(null)
                } else {
                    appletTraceHandler.requestUserAuthorization(
                        host.activity,
                        host.appId,
                        object : AppletTraceHandler.Callback {
                            override fun allowAuthorization(allow: Boolean) {
                                if (allow) {
                                    traceEnabled = true
                                    callback.onSuccess(null)
                                } else {
                                    // A refusal keeps tracing off and fails the callback.
                                    traceEnabled = false
                                    fail(callback, "The user declined to enable the backtracking feature.")
                                }
                            }
                        }
                    )
                }
            }
        } else {
            if (traceEnabled) {
                // An append already holding the lock finishes before the file is dropped; a later
                // one then finds traceEnabled false.
                synchronized(host.appId) {
                    traceEnabled = false
                    traceFile = null
                }
                callback.onSuccess(null)
            } else {
                fail(callback, "Not yet enabled, failed to close.")
            }
        }
    }

    fun appendTrace(text: String) {
        // This is checked before the async hop and again under the lock, so text queued just
        // before tracing is turned off is dropped.
        if (!traceEnabled) {
            return
        }
        doAsync {
            synchronized(host.appId) {
                if (!traceEnabled) {
                    return@synchronized
                }
                var traceFile = traceFile
                if (traceFile == null) {
                    // The path is built from the store name, app id, user id and the current time
                    // in milliseconds, so a file created later gets a different time value.
                    traceFile = File(ActivityUtils.getTraceFilePath(context, host.getStoreConfig().storeName, host.appId, host.finAppConfig.userId, System.currentTimeMillis().toString()))
                    this@TraceApi.traceFile = traceFile
                }
                try {
                    traceFile.appendText(text)
                } catch (e: FileNotFoundException) {
                    // Only FileNotFoundException leads to the single retry with a freshly built
                    // path below.
                    e.printStackTrace()
                    // 文件不存在时新建追踪文件后重试
                    traceFile = File(ActivityUtils.getTraceFilePath(context, host.getStoreConfig().storeName, host.appId, host.finAppConfig.userId, System.currentTimeMillis().toString()))
                    this@TraceApi.traceFile = traceFile
                    try {
                        traceFile.appendText(text)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

}
