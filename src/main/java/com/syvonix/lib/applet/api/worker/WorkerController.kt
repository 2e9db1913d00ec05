/*
 * Runs one worker script inside a hidden web view owned by a host. Construction builds an inline
 * page that loads the framework worker script followed by the given script. It then attaches the
 * page client and JS bridge and starts loading. Messages posted before the page has finished are
 * queued and replayed in order once it finishes; later ones go straight into the page through
 * window.WorkerBridge. Messages the script sends back arrive through the bridge, gain the workerId
 * and go to the host as onWorkerMessage.
 */
package com.syvonix.lib.applet.api.worker

import android.content.Context
import android.webkit.WebResourceResponse
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.feature.FtpkgCache
import com.syvonix.lib.applet.jsbridge.JSBridgeAdapter
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.page.view.webview.FinWebView
import com.syvonix.lib.applet.utils.AppFileUtils
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.webview.IWebView
import com.syvonix.lib.applet.webview.WebViewClient
import org.json.JSONObject
import java.io.File
import java.util.Collections
import java.util.LinkedList

class WorkerController(
    private val host: Host,
    private val workerId: Long,
    scriptSrc: String,
    val pageListener: PageLoadListener
) {
    /**
     * Set only after onReady has been called, and decides whether postMessage queues or
     * dispatches.
     */
    private var pageLoaded = false
    private val activity = host.activity
    private val webView: WorkerWebView by lazy {
        WorkerWebView(activity, host.finAppConfig, host.finAppInfo.isDisableTbs)
    }
    /**
     * Thread-safe first-in, first-out queue of pending deliveries, which the finish handler
     * empties from the front.
     */
    private val postWorkerMsgTasks: MutableList<Runnable> by lazy {
        Collections.synchronizedList(LinkedList<Runnable>())
    }

    private val jsBridge = object : JSBridgeAdapter() {
        private val tag = "Worker"

        // Only postWorkerMessage is acted on, and the result is null on every path. param must be
        // JSON object text, since it is parsed with JSONObject.
        override fun invokeSync(event: String?, param: String?): String? {
            if (param == null) {
                return null
            }
            when (event) {
                "postWorkerMessage" -> {
                    val paramAsObj = JSONObject(param)
                    // Tags the message so the service side can tell which worker sent it.
                    paramAsObj.put("workerId", workerId)
                    getAppletService().sendToServiceJSBridge("onWorkerMessage", paramAsObj.toString())
                }
            }
            return null
        }

        override fun getBridgeTag(): String = tag
    }

    init {
        val html = """
            <!DOCTYPE html>
            <html>
            <head>
              <meta name="content-type" content="text/html; charset=utf-8">
              <meta http-equiv="Content-Type" content="text/html; charset=utf-8" />
              <meta id="viewport" name="viewport" content="width=device-width,user-scalable=no,initial-scale=1,maximum-scale=1,minimum-scale=1,viewport-fit=cover">
              <script charset="utf-8" src="../../../framework/script/worker.js" type="text/javascript"></script>
              <script charset="utf-8" src="$scriptSrc" type="text/javascript"></script>
            </head>
            <body>
                Worker
            </body>
            </html>
        """
        // The client and bridge must be attached before loading starts, or the finish callback
        // that releases queued messages could be missed.
        setupWebView()
        // The trailing separator makes the base a directory, so relative script sources in the
        // page resolve against the applet source directory.
        val baseUrl = FileUtils2.getFileUrl(File(host.appConfig.getMiniAppSourcePath(activity))) + File.separator
        webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null)
    }

    private fun setupWebView() {
        webView.run {
            setWebViewClient(object : WebViewClient() {
                override fun onPageFinished(view: IWebView, url: String?) {
                    super.onPageFinished(view, url)
                    pageListener.onReady()
                    pageLoaded = true
                    while (postWorkerMsgTasks.isNotEmpty()) {
                        postWorkerMsgTasks.removeAt(0).run()
                    }
                }

                override fun shouldInterceptRequest(
                    view: IWebView,
                    url: String?
                ): WebResourceResponse? {
                    val config = host.appConfig
                    val appTargetPath = config.getMiniAppSourcePath(activity)
                    if (url != null) {
                        val frameworkPath = config.getFrameworkDir(activity).absolutePath
                        val streamLoadEnabled = AppFileUtils.isStreamLoadEnabled(host.finAppInfo, activity)
                        return when {
                            // Framework files are served by interception only when stream loading
                            // is on, the URL is not service.html, and the stream-load framework
                            // file exists and is non-empty. Otherwise the default handling
                            // applies.
                            url.contains(frameworkPath) && !url.endsWith("service.html") && streamLoadEnabled -> {
                                val frameworkFile = config.getStreamLoadFrameworkFile(activity)
                                if (frameworkFile.exists() && frameworkFile.length() > 0) {
                                    return AppFileUtils.interceptFrameworkRequest(
                                        activity,
                                        url,
                                        config
                                    )
                                }
                                super.shouldInterceptRequest(view, url)
                            }

                            // Applet files are intercepted only while the package cache flag is
                            // set for this app id.
                            url.contains(appTargetPath) && FtpkgCache.isFlagSet(config.appId) -> {
                                AppFileUtils.interceptAppRequest(
                                    host,
                                    url,
                                    config
                                )
                            }

                            else -> super.shouldInterceptRequest(view, url)
                        }
                    }
                    return super.shouldInterceptRequest(view, url)
                }
            })
            setJSBridge(host, jsBridge)
        }
    }

    fun postMessage(param: JSONObject) {
        // Removes workerId from the caller's object at delivery time, so a queued message keeps it
        // until the page finishes.
        fun postMessage() {
            param.remove("workerId") // 发送给 worker 不需要这个参数
            dispatchToWorker("onWorkerMessage", param)
        }
        if (!pageLoaded) {
            postWorkerMsgTasks.add(Runnable {
                postMessage()
            })
            return
        }
        postMessage()
    }

    fun dispatchToWorker(event: String, param: JSONObject) {
        // The JSON text of param is inlined as a JavaScript object literal, and event is placed
        // between single quotes.
        webView.executeJavaScript(
            "javascript:window.WorkerBridge.subscribeHandler('$event', $param)",
            null
        )
    }

    /** The applet's service layer is reached through its host. */
    fun getAppletService(): Host {
        return host
    }

    interface PageLoadListener {
        /**
         * Called once the page has finished loading, before the queued messages are delivered.
         */
        fun onReady()
    }

    class WorkerWebView : FinWebView {

        constructor(
            context: Context,
            finAppConfig: FinAppConfig,
            disableTbs: Boolean?
        ) : super(context, finAppConfig, false, disableTbs)

        override fun tag(): String = "WorkerWebView"

    }


}
