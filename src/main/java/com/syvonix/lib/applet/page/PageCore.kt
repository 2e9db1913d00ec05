package com.syvonix.lib.applet.page

import android.webkit.ValueCallback
import android.widget.FrameLayout
import com.syvonix.lib.applet.api.ApiDispatcher
import com.syvonix.lib.applet.camera2.CameraView
import com.syvonix.lib.applet.embedded.EmbeddedManager
import com.syvonix.lib.applet.keyboard.accessory.KeyboardAccessoryContainer
import com.syvonix.lib.applet.keyboard.accessory.KeyboardAccessoryManager
import com.syvonix.lib.applet.nativemap.NativeMapView
import com.syvonix.lib.applet.input.textarea.TextAreaConfirmBar
import com.syvonix.lib.applet.input.textarea.TextAreaConfirmBarManager
import com.syvonix.lib.applet.input.textarea.TextEditorContainer
import com.syvonix.lib.applet.input.textarea.TextEditorManager
import com.syvonix.lib.applet.input.textarea.TextEditorManager2
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.modules.ext.getQuery
import com.syvonix.lib.applet.modules.ext.parseQueryParams
import com.syvonix.lib.applet.page.view.refreshlayout.FinRefreshLayout
import com.syvonix.lib.applet.widget.ToastView
import org.json.JSONObject
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.lang.ref.WeakReference
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.getRuntime
import com.syvonix.lib.applet.page.view.webview.HtmlWebLayout
import com.syvonix.lib.applet.page.view.webview.PageWebView
import com.syvonix.lib.applet.service.ServiceEngineView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.media.video.VideoPlayer
import com.syvonix.lib.applet.modules.ext.AsyncResult
import com.syvonix.lib.applet.modules.ext.isInvalid
import com.syvonix.lib.applet.modules.ext.toPath
import com.syvonix.lib.applet.modules.ext.unescape
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.Package
import kotlin.jvm.internal.Ref
import com.syvonix.lib.applet.main.host.popPage

class PageCore(
    val activity: FinAppHomeActivity,
    val host: Host,
    val serviceEngine: ServiceEngineView,
    val api: ApiDispatcher,
    val pageView: AppPageView,
    var path: String,
    val srcScene: String?,
    private val listener: PageCoreListener,
    private val htmlWebLayoutListener: HtmlWebLayout.HtmlWebLayoutListener
) : FrameLayout(activity) {

    /**
     * Runs the package fetch for this page; the AsyncResult argument is accepted but never
     * completed here.
     */
    internal inner class PackageLoadLambda : (AsyncResult<PageCore>) -> Unit {
        override fun invoke(asyncResult: AsyncResult<PageCore>) {
            loadPackages(asyncResult)
        }

        /**
         * The shared loadingShown flag ensures the loading toast is shown at most once and hidden
         * only if it was actually shown.
         */
        inner class PackageListCallback(private val loadingShown: Ref.BooleanRef) : FinCallback<List<Package>> {
            override fun onSuccess(packages: List<Package>) {
                activity.runOnUiThread(OnPackagesLoadedRunnable(packages))
            }

            override fun onError(code: Int, error: String?) {
                activity.runOnUiThread(ShowErrorRunnable(code, error))
            }

            override fun onProgress(status: Int, info: String?) {
                // Progress may be reported many times; only the first report posts the loading
                // toast.
                if (!loadingShown.element) {
                    loadingShown.element = true
                    activity.runOnUiThread(ShowLoadingRunnable())
                }
            }

            private inner class ShowLoadingRunnable : Runnable {
                override fun run() {
                    // The activity may have finished before this runnable reaches the UI thread,
                    // so the toast is skipped.
                    if (activity.isInvalid()) {
                        return
                    }

                    val data = "{\"title\":\"${activity.getString(R.string.fin_applet_loading)}\"}"
                    toastView.show(true, data)
                }
            }

            private inner class ShowErrorRunnable(
                private val code: Int,
                private val error: String?
            ) : Runnable {
                override fun run() {
                    if (activity.isInvalid()) {
                        return
                    }

                    // Hides the loading toast and resets the flag so a later progress report can
                    // show it again.
                    if (loadingShown.element) {
                        loadingShown.element = false
                        toastView.hide()
                    }

                    //页面不存在的错误信息直接使用,其余错误信息先经过转换
                    val pageNotFound = activity.getString(R.string.fin_applet_page_not_found)
                    // The page-not-found message is already localized text, so it is passed
                    // through unchanged; any other error, including null, goes through unescape.
                    val actualError = when (error) {
                        pageNotFound -> {
                            pageNotFound
                        }
                        else -> {
                            error.unescape()
                        }
                    }

                    showError(code, actualError)
                }
            }

            private inner class OnPackagesLoadedRunnable(
                private val packages: List<Package>
            ) : Runnable {
                override fun run() {
                    if (activity.isInvalid()) {
                        return
                    }

                    // Clears the loading toast before loading scripts, mirroring the error path.
                    if (loadingShown.element) {
                        loadingShown.element = false
                        toastView.hide()
                    }

                    // Package scripts are handed to the service layer; markPackagesLoaded and
                    // loadPageContent run right after, without waiting for ServiceLoadCallback.
                    serviceEngine.loadPackages(packages, ServiceLoadCallback())
                    markPackagesLoaded()
                    loadPageContent()
                }

                private inner class ServiceLoadCallback : ValueCallback<String> {
                    /**
                     * Marks the service ready once script loading reports back, whatever the
                     * returned value is.
                     */
                    override fun onReceiveValue(value: String?) {
                        FLog.d("PageCore", "notifyServiceLoadPackageJs, $value")
                        setServiceReady(true)
                        onServiceLoaded()
                    }
                }
            }
        }

        private fun loadPackages(asyncResult: AsyncResult<PageCore>) {
            // A fresh flag per fetch, so each load decides on its own whether it showed the
            // loading toast.
            val loadingShown = Ref.BooleanRef()
            loadingShown.element = false
            appContext.packageManager.fetchPackages(
                path = path.toPath(),
                callback = PackageListCallback(loadingShown)
            )
        }
    }

    /**
     * Each of these callables captures a name and value pair and applies it to whichever
     * VideoPlayer it is given.
     */
    internal class VideoRemoveLambda(private val name: String, private val value: String) : (VideoPlayer) -> Unit {
        override fun invoke(videoPlayer: VideoPlayer) {
            removeAttribute(videoPlayer)
        }

        private fun removeAttribute(videoPlayer: VideoPlayer) {
            videoPlayer.removeAttribute(name, value)
        }
    }

    internal class VideoInvokeLambda(private val name: String, private val value: String) : (VideoPlayer) -> Unit {
        override fun invoke(videoPlayer: VideoPlayer) {
            style(videoPlayer)
        }

        private fun style(videoPlayer: VideoPlayer) {
            videoPlayer.setStyle(name, value)
        }
    }

    internal class VideoSetPropertyLambda(private val name: String, private val value: String) : (VideoPlayer) -> Unit {
        override fun invoke(videoPlayer: VideoPlayer) {
            setProperty(videoPlayer)
        }

        private fun setProperty(videoPlayer: VideoPlayer) {
            videoPlayer.setProperty(name, value)
        }
    }

    internal class VideoSetAttributeLambda(private val name: String, private val value: String) : (VideoPlayer) -> Unit {
        override fun invoke(videoPlayer: VideoPlayer) {
            setAttribute(videoPlayer)
        }

        private fun setAttribute(videoPlayer: VideoPlayer) {
            videoPlayer.setAttribute(name, value)
        }
    }

    /**
     * Returns a new two-slot array of nulls on every call.
     */
    internal object IntegerArrayFactory : () -> Array<Int?> {
        override fun invoke(): Array<Int?> {
            return arrayOfNulls(2)
        }
    }

    /** The page's events as the page view hears them; each has an empty default. */
    interface PageCoreListener {
        fun onServiceEvent(pageCore: PageCore, event: String?, data: String?, extra: String?) {}
        fun onPageEvent(pageCore: PageCore, event: String?, data: String?, extra: String?) {}
        fun onCustomEvent(pageCore: PageCore, event: String?, data: String?, extra: String?) {}
        fun onWebViewEvent(pageCore: PageCore, event: String?, data: String?, extra: String?) {}
    }

    /** The pull-down refresh layout the page's web view sits in. */
    val finRefreshLayout: FinRefreshLayout = FinRefreshLayout(activity).also { addView(it, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) }

    /** The web view the page renders in. */
    val pageWebView: PageWebView = PageWebView(activity, host).also { finRefreshLayout.addView(it, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) }

    /** The web-view component's layout, over the page once the page embeds a web page. */
    val htmlWebLayout: HtmlWebLayout = HtmlWebLayout(host, api, serviceEngine, pageWebView, htmlWebLayoutListener).also {
        it.visibility = GONE
        addView(it, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    /** The loading and error toasts of the page. */
    val toastView: ToastView = ToastView(activity, host.appConfig).also { addView(it) }

    /** What the page shows and whether it is ready. */
    class PageState {
        var url: String? = null
        private var ready = false
        fun isReady(): Boolean = ready
        fun setReady(ready: Boolean) {
            this.ready = ready
        }
    }

    @JvmField
    val pageState = PageState()

    /** Whether the page's "custom" navigation style falls back to the default bar, and whether its bar is hidden now. */
    var isCustomNavigationDisabled = false
    var isNavigationHidden = false

    /** How the page was opened (appLaunch, navigateTo, redirectTo, navigateBack, switchTab ...). */
    var openType: String = "appLaunch"

    /** Set while a route of this page can be answered. */
    var onAppRouteEvent: ((String) -> Unit)? = { openType -> start(openType) }

    val htmlWebViewUrl: String?
        get() = htmlWebLayout.getUrl()

    val htmlWebViewUserAgent: String?
        get() = htmlWebLayout.webView.getSettings().userAgentString

    val currentPageUserAgent: String?
        get() = pageWebView.getSettings().userAgentString

    fun hasHtmlWebView(): Boolean = htmlWebLayout.isLoaded()

    /** Whether the page shows a web page (a web-view component). */
    fun isWebViewPage(): Boolean = htmlWebLayout.visibility == VISIBLE

    fun canGoBack(): Boolean = htmlWebLayout.isActive() && htmlWebLayout.canGoBack()

    /** Goes back in the embedded web page's history. */
    fun navigateBack() {
        if (canGoBack()) htmlWebLayout.goBack()
    }

    /** Loads the page at [path] ([openType] says how it was opened): its packages first, then its content. */
    fun load(openType: String) {
        this.openType = openType
        error = null
        PackageLoadLambda().invoke(AsyncResult(WeakReference(this)))
    }

    /** Shows the page's content: its html from the applet's folder. */
    fun loadPageContent() {
        pageState.url = path
        pageWebView.loadUrl(File(host.finAppInfo.appPath.orEmpty(), path.toPath()).toURI().toString())
    }

    /** The packages reached the service layer: the page's route is told to it. */
    fun onServiceLoaded() {
        start()
    }

    /** Tells the service layer the page is shown at [path] (onAppRoute). */
    @JvmOverloads
    fun start(openType: String = this.openType) {
        val query = JSONObject(parseQueryParams(path.getQuery()))
        val route = JSONObject()
            .put("path", AppConfig.getPath(path))
            .put("query", query)
            .put("openType", openType)
        host.sendToServiceJSBridge("onAppRoute", route.toString(), pageWebView.getViewId())
    }

    fun showError(code: Int, error: String?) {
        FLog.e("PageCore", "load $path failed: $code $error")
        this.error = com.syvonix.lib.applet.model.Error(code, "", error)
        toastView.show(false, JSONObject().put("title", error.orEmpty()).put("icon", "error").toString())
    }

    fun onShow() {
        pageWebView.onResume()
        pageDisplayListeners.forEach { it.onPageShow(pageId.toString()) }
    }

    fun onHide() {
        pageWebView.onPause()
        pageDisplayListeners.forEach { it.onPageHide(pageId.toString()) }
    }

    fun isReady(): Boolean = pageState.isReady()

    fun onPageReady() {
        pageState.setReady(true)
    }

    /** Whether the page was asked to load and has shown nothing yet. */
    fun hasPendingLoad(): Boolean = pageState.url == null

    fun isAttached(): Boolean = isAttachedToWindow

    fun enablePullDownRefresh() {
        finRefreshLayout.isEnabled = true
    }

    fun disablePullDownRefresh() {
        finRefreshLayout.isEnabled = false
    }

    /** Sends [event] with [data] to the page's framework. */
    fun publish(event: String?, data: String?) {
        pageWebView.executeJavaScript("javascript:FinChatJSBridge.subscribeHandler('$event',$data)", null)
    }

    /** [publish], on the page's thread once the current work is done. */
    fun publishAsync(event: String?, data: String?) {
        post { publish(event, data) }
    }

    /** Runs [script] in the page (later, when [async]). */
    fun evaluateOnPage(async: Boolean, script: String?) {
        script ?: return
        if (async) post { pageWebView.executeJavaScript(script, null) } else pageWebView.executeJavaScript(script, null)
    }

    /** Runs [script] in the embedded web page, or the page; [callbackId] hears its result. */
    fun evaluateOnWebView(script: String, callbackId: String?) {
        val webView = if (hasHtmlWebView()) htmlWebLayout.webView else pageWebView
        webView.executeJavaScript(script, ValueCallback { value ->
            if (callbackId != null) invokeCallback(callbackId, JSONObject().put("result", value).toString())
        })
    }

    /** The page scrolled (pageScrollTo): the page hears [event]. */
    fun onScrollTo(event: String) {
        publish(event, "{}")
    }

    /** The applet's runtime context. */
    val appContext get() = host.getRuntime()

    val packageManager get() = appContext.packageManager

    private var serviceReady = false
    private var packagesLoaded = false

    fun setServiceReady(ready: Boolean) {
        serviceReady = ready
    }

    fun markPackagesLoaded() {
        packagesLoaded = true
    }

    /** Answers a call the page made: its callback [callbackId] gets [result] (a JSON string). */
    fun invokeCallback(callbackId: String?, result: String?) {
        pageWebView.executeJavaScript("javascript:FinChatJSBridge.invokeCallbackHandler($callbackId,$result)", null)
    }

    /** Sends [event] with [params] to the page's framework. */
    fun sendEvent(event: String?, params: String?) {
        pageWebView.executeJavaScript("javascript:FinChatJSBridge.subscribeHandler('$event',$params)", null)
    }

    /** As [sendEvent]; [callback] gets what the page's handler returned. */
    fun sendEvent(event: String?, params: String?, callback: ValueCallback<String?>?) {
        pageWebView.executeJavaScript("javascript:FinChatJSBridge.subscribeHandler('$event',$params)", callback?.let { c -> ValueCallback<String> { c.onReceiveValue(it) } })
    }

    private var videoEmbeddedFullScreen = false

    /** A same-layer video of this page went fullscreen, or back. */
    fun setVideoEmbeddedFullScreen(fullscreen: Boolean) {
        videoEmbeddedFullScreen = fullscreen
    }

    /** The page's embedded (same-layer) widgets and their surfaces. */
    internal val embeddedManager: EmbeddedManager by lazy { EmbeddedManager(this) }

    /** Holds the page's native input/textarea editors, over the page. */
    val textEditorContainer: TextEditorContainer by lazy { TextEditorContainer(this).also { addView(it, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) } }

    val textEditorManager: TextEditorManager by lazy { TextEditorManager2(activity, this, textEditorContainer) }

    /** The id of the editor in use; -1 when none. */
    val currentInputId: Long get() = textEditorManager.getCurrentInputId()

    /** Holds the page's native maps (same-layer map widgets draw them); made on first use. */
    internal val mapLayout: NativeMapView by lazy { NativeMapView(activity, this).also { addView(it, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) } }

    /** The soft keyboard's height, for the page's editors. */
    val keyboardHeightProvider: KeyboardHeightProvider by lazy { KeyboardHeightProvider(activity) }

    /** The bars shown over the keyboard for the page's inputs. */
    internal val keyboardAccessoryManager: KeyboardAccessoryManager by lazy {
        KeyboardAccessoryManager(this, KeyboardAccessoryContainer(activity).also { addView(it, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) })
    }

    /** Whether the applet's showShareMenu / hideShareMenu last asked this page to offer the forward (share) menu. */
    var forwardMenuShown = false
        private set

    fun setShowForwardMenuByAppletApi(show: Boolean) {
        forwardMenuShown = show
    }

    /** The id of the page's web view; the page stack finds the page by it. */
    val pageId: Int get() = pageView.webViewId

    fun getPageCoreId(): Int = pageId

    /** Told when this page is covered, shown again or popped (a live pusher's picture-in-picture). */
    var pipListener: PipListener? = null

    fun setPictureInPictureListener(listener: PipListener?) {
        pipListener = listener
    }

    /** The "done" bar over the keyboard for a textarea that asks for it. */
    internal val textAreaConfirmBarManager: TextAreaConfirmBarManager by lazy { TextAreaConfirmBarManager(this) }
    internal val textAreaConfirmBar: TextAreaConfirmBar get() = textAreaConfirmBarManager.bar

    /** Whether the input in use keeps the keyboard (and its bar) when it is done. */
    private var holdKeyboard = false

    fun resetInputState() {
        holdKeyboard = false
    }

    fun setHoldKeyboard(hold: Boolean) {
        holdKeyboard = hold
    }

    /** The keyboard is up ([height] px) for [inputId]: its accessory over it, else the confirm bar if the input has one. */
    fun notifyKeyboard(inputId: Long, height: Int, hasConfirmBar: Boolean) {
        if (!keyboardAccessoryManager.showKeyboardAccessory(inputId, 0) && hasConfirmBar) {
            textAreaConfirmBarManager.show(height)
        } else {
            textAreaConfirmBarManager.hide()
        }
    }

    fun onInputComplete() {
        if (!holdKeyboard) textAreaConfirmBarManager.hide()
    }

    fun releaseInput(inputId: Long) {
        keyboardAccessoryManager.hideKeyboardAccessory(inputId)
    }

    private val pageDisplayListeners = CopyOnWriteArrayList<PageDisplayListener>()

    fun addPageDisplayListener(listener: PageDisplayListener) {
        pageDisplayListeners.addIfAbsent(listener)
    }

    fun removePageDisplayListener(listener: PageDisplayListener) {
        pageDisplayListeners.remove(listener)
    }

    /** The page's native camera layer; CameraModule's removeCamera takes the camera out of it. */
    internal val cameraLayout: CameraView by lazy {
        CameraView(activity).also {
            it.attach(this, host.appConfig)
            addView(it, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
    }

    /** The error the page's load ended in ([showError]); null while it has none. */
    private var error: com.syvonix.lib.applet.model.Error? = null

    fun getError(): com.syvonix.lib.applet.model.Error? = error

    /** The page's load error over it (PageErrorState); its back button closes the page. */
    val errorView: com.syvonix.lib.applet.page.view.PageErrorView by lazy {
        com.syvonix.lib.applet.page.view.PageErrorView(activity) { host.popPage() }.also {
            it.visibility = GONE
            addView(it, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
    }

    /** The page's pull-down refresh stops. */
    fun hideLoading() = finRefreshLayout.stopRefresh()

    /** The page's load error is dealt with (shown): it has none, and is not ready. */
    fun reset() {
        error = null
        pageState.setReady(false)
    }
}
