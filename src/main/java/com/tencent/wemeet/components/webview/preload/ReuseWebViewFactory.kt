package com.tencent.wemeet.components.webview.preload

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.tencent.smtt.sdk.QbSdk
import com.tencent.wemeet.components.webview.view.ReuseWebView
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Hands out pooled [ReuseWebView]s for the web process: the service worker's view, the warm-up
 * before a page opens, and the accelerator mode X5 set-up reports.
 */
internal object ReuseWebViewFactory {

    /** Off until X5 set-up has finished (either way); prepare does nothing before that. */
    @Volatile
    private var enabled: Boolean = false

    /** Values reported by X5 set-up, e.g. "_accelerator_mode_". */
    private val reported = Bundle()

    fun setEnabled(enable: Boolean) {
        enabled = enable
    }

    fun report(args: Bundle) {
        synchronized(reported) {
            reported.putAll(args)
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "reuse webview report: accelerator mode = ${args.getInt("_accelerator_mode_", -1)}", null, "unknown_file", "unknown_method", 0)
    }

    /**
     * On devices X5 does not support, pages use the system WebView instead of the shared X5 core.
     */
    fun setRemoveUnsupportedDeviceX5Share(remove: Boolean) {
        if (remove) {
            QbSdk.forceSysWebView()
        }
    }

    /**
     * Seeds the pool with one view (built and recycled on the main thread) once reuse is enabled.
     */
    fun prepare() {
        if (!enabled || ReuseWebView.poolSize > 0) {
            return
        }
        Handler(Looper.getMainLooper()).post {
            ReuseWebView.obtain(AppContextHolder.getContext())?.recycle(true)
        }
    }

    /**
     * A view from the pool; for the service worker it loads swUrl so the worker registers.
     */
    fun obtain(fromServiceWorker: Boolean = false, swUrl: String = ""): ReuseWebView? {
        val view = ReuseWebView.obtain(AppContextHolder.getContext()) ?: return null
        if (fromServiceWorker && swUrl.isNotEmpty()) {
            view.loadUrl(swUrl)
        }
        return view
    }

    /**
     * Registers for the service worker config (event 4 and the others); its handler builds the
     * service worker's view.
     */
    fun startServiceWorker() {
        GlobalScope.launch {
            registerEventListeners()
        }
    }
}
