/*
 * Exposes the methods page scripts call through the WebView JavaScript interface and forwards each
 * one to the given IJSBridge. Only invokeHandler returns a value: it tries invokeSync and, on a
 * null or empty result, posts invokeAsync with the callback id as text. Other calls and most async
 * invokes run on the main looper, while a game's innerAudio runs on a worker thread created on
 * first use. Host destroy stops that thread, after which such work is dropped.
 */
package com.syvonix.lib.applet.jsbridge

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.webkit.JavascriptInterface
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONException

/**
 * description: JS层接口，提供给JavaScript调用
 */
class JSInterface(
        host: Host?,
        private val jsBridge: IJSBridge
) {
    private val isGame = host?.finAppInfo?.isGame == true

    // HandlerThread and workerHandler are used for game innerAudio API
    private var workerThread: HandlerThread? = null
    /**
     * Set only alongside workerThread; while it is null, before the first game innerAudio call or
     * after release, posts through it are skipped.
     */
    private var workerHandler: Handler? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    private var destroyed = false

    /**
     * The six listed events skip the debug log; any other name, null included, is logged.
     */
    private fun shouldLog(event: String?): Boolean {
        return when (event) {
            "updateTraceEvents",
            "custom_event_vdSync",
            "addPerformance",
            "custom_event_vdSyncBatch",
            "reportApmMonitor",
            "custom_event_consoleForwardLogs" -> false
            else -> true
        }
    }

    /**
     * Without a host or lifecycle registry no observer is added, so release is never called from
     * here.
     */
    init {
        host?.lifecycleRegistry?.addObserver(object : LifecycleObserverAdapter() {
            override fun onDestroy() {
                release()
            }
        })
    }

    private fun release() {
        // Set before quitting so a later ensureWorkerThread call cannot start a new thread.
        destroyed = true
        workerThread?.quitSafely()
        workerThread = null
        workerHandler = null
    }

    private fun ensureWorkerThread() {
        if (destroyed) {
            return
        }

        if (workerThread == null) {
            workerThread = HandlerThread("JSInterface-HandlerThread").apply {
                this.start()
                workerHandler = Handler(this.looper)
            }
        }
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun invokeHandler(event: String?, paramStr: String?, callbackId: Int): String? {
        if (shouldLog(event)) {
            FLog.d(jsBridge.getBridgeTag(), "invoke event:$event params:$paramStr callbackId:${callbackId}")
        }
        val result = jsBridge.invokeSync(event, paramStr)

        // A non-empty sync result goes straight back to the script and no async call is made; for
        // null or "" the script receives that same value.
        if (result.isNullOrEmpty()) {
            // 小游戏innerAudio在子线程中执行
            if (isGame && event == "innerAudio") {
                ensureWorkerThread()
                workerHandler?.post {
                    jsBridge.invokeAsync(event, paramStr, callbackId.toString())
                }
            } else {
                mainHandler.post {
                    jsBridge.invokeAsync(event, paramStr, callbackId.toString())
                }
            }
        }
        return result
    }

    @JavascriptInterface
    fun publishHandler(event: String?, paramStr: String?, viewIds: String?) {
        if (shouldLog(event)) {
            FLog.d(jsBridge.getBridgeTag(), "publish event:$event viewIds:$viewIds")
        }
        mainHandler.post {
            jsBridge.publish(event, paramStr, viewIds)
        }
    }

    @JavascriptInterface
    fun webInvokeHandler(event: String?, paramStr: String?, callbackId: Int) {
        if (shouldLog(event)) {
            FLog.d(jsBridge.getBridgeTag(), "webInvoke event:$event params:$paramStr callbackId:$callbackId")
        }
        mainHandler.post {
            jsBridge.webInvoke(event, paramStr, callbackId.toString())
        }
    }

    @JavascriptInterface
    fun webPublishHandler(event: String?, paramStr: String?, viewIds: String?) {
        if (shouldLog(event)) {
            FLog.d(jsBridge.getBridgeTag(), "webPublish event:$event viewIds:$viewIds")
        }
        mainHandler.post {
            jsBridge.webPublish(event, paramStr, viewIds)
        }
    }

}
