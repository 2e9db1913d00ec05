/*
 * Runs a game inside a WebView held in a FrameLayout. load2 sets up the WebView, ties it to the
 * host lifecycle, builds the game-frame page with host and extension info and loads it against the
 * mini app source directory. JS calls reach apiRegistry through the bridge, and a gameServiceReady
 * event is passed on to helper. startGame acts on the same webView: it applies game.json through
 * helper and then injects game.js, either at once or after layout has settled. Page resource
 * requests are served from local files, the stream-load framework file or the app package,
 * depending on the URL and flags.
 */
package com.syvonix.lib.applet.main.container

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebResourceResponse
import android.widget.FrameLayout
import com.syvonix.lib.applet.api.ApiDispatcher
import com.syvonix.lib.applet.feature.FtpkgCache
import com.syvonix.lib.applet.jsbridge.JSBridgeAdapter
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.getRuntime
import com.syvonix.lib.applet.model.Event
import com.syvonix.lib.applet.model.GameConfig
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.webview.PageWebView
import com.syvonix.lib.applet.service.WindowScriptInjector
import com.syvonix.lib.applet.utils.AppFileUtils
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.FinFileResourceUtil
import com.syvonix.lib.applet.utils.MainThreadHandler
import com.syvonix.lib.applet.utils.Size2
import com.syvonix.lib.applet.webview.IWebView
import com.syvonix.lib.applet.webview.WebViewClient
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

/**
 * appHost supplies config, app info and runtime; apiRegistry serves the API calls coming from the
 * page.
 */
internal class WebViewContainer2(
    activity: FinAppHomeActivity,
    private val appHost: AppHost,
    private val apiRegistry: ApiDispatcher
) : BaseHomeContainer(activity) {

    /**
     * Root view: load2 adds webView to it, and startGame watches its layout changes.
     */
    override val container: ViewGroup = FrameLayout(activity)

    /**
     * Lazy, so the first access of any kind, isAttached included, obtains the WebView for this app
     * from the runtime's webViewManager.
     */
    val webView: PageWebView by lazy {
        appHost.getRuntime().webViewManager.obtainWebView(appHost.finAppInfo)
    }

    override fun isAttached(): Boolean {
        // True once webView is a direct child of container; load2 uses this so it runs only once.
        return container.indexOfChild(webView) >= 0
    }

    /**
     * Given to webView in setupWebView. Async calls pass this bridge to apiRegistry, so their
     * results come back through invokeCallback.
     */
    private val bridge = object : JSBridgeAdapter() {

        private val bridgeTag = "WebViewContainer"

        override fun getBridgeTag(): String {
            return bridgeTag
        }

        override fun invokeSync(event: String?, params: String?): String? {
            return apiRegistry.invokeSync(Event(event, params))
        }

        override fun invokeAsync(event: String?, params: String?, callbackId: String) {
            apiRegistry.dispatch(Event(event, params, callbackId), this)
        }

        override fun invokeCallback(callbackId: String?, params: String?) {
            // callbackId and params go into the script without quoting, so params must already be
            // a JS expression, such as a JSON object.
            webView.executeJavaScript("javascript:ServiceJSBridge.invokeCallbackHandler($callbackId,$params)")
        }

        override fun handleEvent(event: String?, params: String?, callbackId: String?) {
            // Only gameServiceReady leads to an action; any other event is ignored.
            when (event) {
                "custom_event_gameServiceReady" -> {
                    helper.onGameServiceReady()
                }
                "custom_event_gameConfigUpdate" -> {

                }
            }
        }
    }

    /**
     * Registered on the host lifecycle in load2, so webView is paused, resumed and destroyed along
     * with the host.
     */
    private val lifecycleObserver = object : LifecycleObserverAdapter() {

        override fun onDestroy() {
            webView.destroy()
            super.onDestroy()
        }

        override fun onPause() {
            webView.onPause()
        }

        override fun onResume() {
            webView.onResume()
        }
    }

    private fun setupWebView() {
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webView.setScrollBarEnabled(false, false)
        webView.settings.allowFileAccessFromFileURLs = false
        webView.settings.allowUniversalAccessFromFileURLs = false
        webView.settings.javaScriptEnabled = true
        webView.setJSBridge(appHost, bridge)
        webView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: IWebView, url: String?) {
                super.onPageFinished(view, url)
                // Each finished page load is reported to the applet controller.
                appHost.getAppletController().onLoadFinished(null, false)
            }

            override fun shouldInterceptRequest(view: IWebView, url: String?): WebResourceResponse? {
                FinFileResourceUtil.getFinFileResource(appHost, url)?.let {
                    return it
                }
                val appConfig = appHost.appConfig
                if (url != null && url.startsWith("finfile://")) {
                    return loadFileResponse(File(appConfig.getLocalFileAbsolutePath(homeActivity, url)))
                } else if (url != null) {
                    val frameworkDir = appConfig.getFrameworkDir(homeActivity).absolutePath
                    val miniAppSourcePath = appConfig.getMiniAppSourcePath(homeActivity)
                    val enableFrameworkCache = AppFileUtils.isStreamLoadEnabled(appHost.finAppInfo, homeActivity)
                    if (url.contains(frameworkDir) && enableFrameworkCache) {
                        val streamLoadFile = appConfig.getStreamLoadFrameworkFile(homeActivity)
                        // The stream-load file is used only when it exists and is non-empty; a
                        // zero-length file falls through to the default handling.
                        if (streamLoadFile.exists() && streamLoadFile.length() > 0) {
                            return AppFileUtils.loadFrameworkResource(
                                homeActivity,
                                url,
                                appConfig
                            )
                        }
                        return super.shouldInterceptRequest(view, url)
                    } else if (url.contains(miniAppSourcePath)
                        && FtpkgCache.isFlagSet(appHost.appId)
                    ) {
                        return AppFileUtils.loadAppSourceResource(appHost, url, appConfig)
                    }
                    super.shouldInterceptRequest(view, url)
                }
                return super.shouldInterceptRequest(view, url)
            }

            // Returns null when the file is missing, is not a regular file or cannot be opened, so
            // the WebView falls back to its own handling.
            fun loadFileResponse(file: File): WebResourceResponse? {
                return if (file.exists() && file.isFile) {
                    try {
                        WebResourceResponse(
                            FileUtils2.getMimeType(file.absolutePath),
                            "UTF-8",
                            FileInputStream(file)
                        ).apply {
                            val header: MutableMap<String, String> = HashMap()
                            header["Access-Control-Allow-Origin"] = "*"
                            header["Access-Control-Allow-Headers"] = "Content-Type"
                            header["Cache-Control"] = "no-store, no-cache"
                            responseHeaders = header
                        }
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                        null
                    }
                } else {
                    FLog.e("WebViewContainer", "file is not exists:" + file.absolutePath)
                    null
                }
            }
        })
    }

    override fun executeJavaScript(script: String, valueCallback: ValueCallback<String>?) {
        webView.executeJavaScript(script, valueCallback)
    }

    /**
     * All sends go through webView, so they reach whatever page load2 put into it.
     */
    override fun sendToPageJSBridge(event: String?, params: String?, viewId: Int?, valueCallback: ValueCallback<String>?) =
        webView.sendToPageJSBridge(event, params, viewId, valueCallback)

    override fun sendToServiceJSBridge(event: String?, params: String?, viewId: Int?, valueCallback: ValueCallback<String>?) =
        webView.sendToServiceJSBridge(event, params, viewId, valueCallback)

    override fun sendToWebJSBridge(event: String?, params: String?, viewId: Int?, valueCallback: ValueCallback<String>?) =
        webView.sendToWebJSBridge(event, params, viewId, valueCallback)

    /**
     * When the package flag is set, game.js is extracted first so that the file exists on disk.
     * helper is told only when the script tag is actually injected.
     */
    private fun injectGameJs() {
        if (FtpkgCache.isFlagSet(appHost.appId)) {
            AppFileUtils.extractFile(appHost, "game.js")
        }

        val gameJsFile = appHost.appConfig.getGameJsFile(homeActivity)
        if (gameJsFile.exists()) {
            // The script src is the file's absolute path, inserted into the body through the
            // page's window.injectHtml.
            webView.executeJavaScript("javascript:window.injectHtml(document.body,{content:'<script charset=\"utf-8\" src=\"${gameJsFile.absolutePath}\"></script>'})")
            helper.onGameJsInjected()
        } else {
            FLog.d("WebViewContainer", "injectGameJsWithHtml onSuccess gameJsFile not found")
        }
    }

    /**
     * Returns true only when game.json exists, parses into GameConfig and helper.applyGameConfig
     * accepts it. A parse error returns false, which makes startGame inject game.js at once.
     */
    private fun loadGameConfig(): Boolean {
        if (FtpkgCache.isFlagSet(appHost.appId)) {
            AppFileUtils.extractFile(appHost, "game.json")
        }

        val gameJsonFile = appHost.appConfig.getGameJsonFile(homeActivity)
        if (gameJsonFile.exists()) {
            val json = gameJsonFile.readText()
            val gameConfig = try {
                getGSon().fromJson(json, GameConfig::class.java)
            } catch (ignore: Throwable) {
                ignore.printStackTrace()
                return false
            }
            return helper.applyGameConfig(gameConfig)
        }

        return false
    }

    override fun load2() {
        // A repeat call is a no-op, because container.addView at the end makes isAttached true.
        if (isAttached()) return
        setupWebView()
        appHost.lifecycleRegistry.addObserver(lifecycleObserver)
        val appConfig = appHost.appConfig
        val miniAppSourcePath = appConfig.getMiniAppSourcePath(homeActivity)
        // The framework copy of game-frame.html is tried first; when it is null, the bundled frame
        // file from appConfig is read instead.
        val html = AppFileUtils.readFrameworkFile(
            homeActivity,
            appHost.finAppInfo,
            "script/game-frame.html"
        )?.toString(Charsets.UTF_8) ?: appConfig.getFrameworkGameFrameHtml(homeActivity).readText()
        // The trailing separator makes relative paths in the page resolve under the mini app
        // source directory.
        val baseUrl = FileUtils2.toFileUrl(miniAppSourcePath) + File.separator
        val hostInfo = WindowScriptInjector.buildHostInfo(appHost)
        val extensionHandler = appHost.getExtensionHandler()
        val extensionInfo = extensionHandler?.getExtensionInfo()
        val data = webView.buildHtml(html, extensionInfo, hostInfo, null)
        webView.loadDataWithBaseURL(baseUrl, data, "text/html", "UTF-8", null)
        // Added last, so isAttached becomes true only after the load has been issued.
        container.addView(webView)
    }

    override fun startGame() {
        if (loadGameConfig()) {
            val configuration = homeActivity.resources.configuration
            // Screen size in dp at start; each later layout pass is compared with it.
            val size = Size2(configuration.screenWidthDp, configuration.screenHeightDp)
            val listener = LayoutChangeListener(size)
            container.addOnLayoutChangeListener(listener)
            // If no layout change arrives within 200 ms, restoreRunnable injects game.js on its
            // own.
            MainThreadHandler.getHandler().postDelayed(listener.restoreRunnable, 200)
        } else {
            // game.json未加载成功，则直接注入game.js
            injectGameJs()
        }
    }

    override fun loadAvatar(isRecycled: Boolean, callback: (Bitmap?) -> Unit) {
        val logo = appHost.finAppInfo.appAvatar
        // A null or empty avatar returns null at once, without touching ImageLoader.
        if (logo.isNullOrEmpty()) {
            callback.invoke(null)
        } else {
            ImageLoader.get(homeActivity).load(logo, ImageLoadCallback(callback))
        }
    }

    /**
     * Debounces injection: each layout pass with the same size pushes restoreRunnable back 100 ms.
     * With the 200 ms post and layouts at 50 and 120 ms, the runnable moves to 150 ms and then to
     * 220 ms, where game.js is injected.
     */
    private inner class LayoutChangeListener(private val initialSize: Size2) :
        View.OnLayoutChangeListener {

        val restoreRunnable: Runnable = LayoutSettleRunnable()

        override fun onLayoutChange(
            v: View?, left: Int, top: Int,
            right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int,
            oldRight: Int, oldBottom: Int
        ) {
            val configuration = homeActivity.resources.configuration
            val size = Size2(configuration.screenWidthDp, configuration.screenHeightDp)
            if (size != initialSize) {
                // 屏幕尺寸发生了变化，直接注入game.js
                container.removeOnLayoutChangeListener(this)
                // The pending runnable is cancelled so that game.js is not injected a second time.
                MainThreadHandler.getHandler().removeCallbacks(restoreRunnable)
                injectGameJs()
            } else {
                MainThreadHandler.getHandler().removeCallbacks(restoreRunnable)
                MainThreadHandler.getHandler().postDelayed(restoreRunnable, 100)
            }
        }

        /**
         * The listener is removed after injection so that later layout passes cannot schedule it
         * again.
         */
        private inner class LayoutSettleRunnable : Runnable {
            override fun run() {
                injectGameJs()
                container.removeOnLayoutChangeListener(this@LayoutChangeListener)
            }
        }
    }

    /**
     * Adapts BitmapCallback to one lambda: success passes the bitmap, failure passes null.
     */
    private class ImageLoadCallback(private val callback: (Bitmap?) -> Unit) : BitmapCallback {
        override fun onLoadSuccess(bitmap: Bitmap) {
            callback.invoke(bitmap)
        }

        override fun onLoadFailure() {
            callback.invoke(null)
        }
    }
}
