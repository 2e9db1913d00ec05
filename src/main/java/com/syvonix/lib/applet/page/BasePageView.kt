/*
 * Wraps a PageCore in a page view and hands it routing, show and hide, pull-down refresh,
 * background styling, script calls and event handling. navigateTo and redirectTo both go through
 * loadUrl, which stores the url. loadPage then applies that url's background colour and text style
 * before calling pageCore.load with the open type. pageCore and the three layouts are lateinit and
 * must be assigned before any member that reads them, including the webViewId used in log lines.
 * When nativeLayout is true, the host's single console view is moved into whichever page calls
 * attachWebView and is hidden while an HTML web view is shown.
 */
package com.syvonix.lib.applet.page

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.ApiDispatcher
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.widget.base.BundleCallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.getVConsoleManager
import com.syvonix.lib.applet.main.host.canNavigateBack
import com.syvonix.lib.applet.modules.ext.captureBitmap
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.refreshlayout.DefaultRefreshHeader
import com.syvonix.lib.applet.page.view.vconsole.VConsoleManager
import com.syvonix.lib.applet.page.view.webview.FinWebView
import com.syvonix.lib.applet.service.ServiceEngineView
import com.syvonix.lib.applet.utils.ColorUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses must assign pageCore, pageLayout, coverLayout and webLayout, because the members
 * below read them directly.
 */
internal abstract class BasePageView(
    context: Context,
    @JvmField val host: Host,
    @JvmField var url: String,
    @JvmField protected val api: ApiDispatcher,
    @JvmField val service: ServiceEngineView
) : BundleCallback(context), PageCore.PageCoreListener {
    /**
     * onShow sets this to true and onHide sets it to false.
     */
    @JvmField
    protected var pageVisible: Boolean = false
    /**
     * When non-null, this wins over the configured title in getNavigationBarTitle.
     */
    @JvmField
    protected var navigationBarTitle: String? = null
    internal var referrer: PageReferrerInfo? = null

    /**
     * Goes through getViewIdOf, so a null page web view gives 0; reading it before pageCore is
     * assigned throws.
     */
    val webViewId: Int
        get() {
            return getViewIdOf(pageCore.pageWebView)
        }

    val isHtmlWebLayoutActive: Boolean
        get() {
            return pageCore.htmlWebLayout.isActive()
        }

    val htmlWebViewUrl: String?
        get() {
            return pageCore.htmlWebViewUrl
        }

    val htmlWebViewUserAgent: String?
        get() {
            return pageCore.htmlWebViewUserAgent
        }

    val pageViewUserAgent: String?
        get() {
            return pageCore.currentPageUserAgent
        }

    /**
     * Set once in init from VConsoleManager.isConsoleAvailable; every console move, hide or
     * restore in this class is skipped when it is false.
     */
    @JvmField
    protected val nativeLayout: Boolean

    @JvmField
    val finAppConfig: FinAppConfig = host.finAppConfig

    @JvmField
    val appConfig: AppConfig = host.appConfig

    val isHtmlWebLayoutLoaded: Boolean
        get() {
            return pageCore.htmlWebLayout.isLoaded()
        }

    lateinit var pageCore: PageCore
    lateinit var pageLayout: ViewGroup
    lateinit var coverLayout: ViewGroup
    lateinit var webLayout: ViewGroup

    /**
     * Differs from redirectTo only in the open type handed to loadUrl and then to pageCore.load.
     */
    open fun navigateTo(url: String) {
        FLog.d(TAG, "Page route onNavigateTo view@$webViewId, url:$url")
        loadUrl(url, API_NAVIGATE_TO)
    }

    open fun redirectTo(url: String) {
        FLog.d(TAG, "Page route onRedirectTo view@$webViewId, url:$url")
        loadUrl(url, API_REDIRECT_TO)
    }

    /**
     * Asks the PageCore's own back history, while canNavigateBack2 asks the host's page stack.
     */
    open fun canNavigateBack(): Boolean {
        return pageCore.canGoBack()
    }

    /** Whether a page lies under this one in the applet's page stack. */
    open fun canNavigateBack2(): Boolean = host.canNavigateBack()

    /** The page is hidden: the console it holds hides with it. */
    fun hideWebView() {
        // The console is hidden only when it currently sits in this page's layout, so hiding a
        // page behind another leaves the other page's console alone.
        if (nativeLayout && host.getVConsoleManager().view.parent === pageLayout) host.getVConsoleManager().hideConsole()
    }

    open fun navigateBack() {
        FLog.d(TAG, "Page route onNavigateBack view@$webViewId")
        // Does nothing when onAppRouteEvent is null, and openType is then left as it was.
        pageCore.onAppRouteEvent?.let {
            // The open type is set before navigateBack so the core can read it during the call.
            pageCore.openType = API_NAVIGATE_BACK
            pageCore.navigateBack()
        }
    }

    open fun onShow() {
        pageVisible = true
        pageCore.onShow()
    }

    open fun onHide() {
        pageVisible = false
        pageCore.onHide()
    }

    fun isPageCoreReady(): Boolean {
        return pageCore.isReady()
    }

    fun onPageReady() {
        pageCore.onPageReady()
    }

    fun hasPendingLoad(): Boolean {
        return pageCore.hasPendingLoad()
    }

    fun isPageAttached(): Boolean {
        return pageCore.isAttached()
    }

    /**
     * Returns true whenever the config enables refresh for the current url, even if no refresh
     * starts because the core is disabled or already refreshing; it returns false only when the
     * config disables it.
     */
    fun startPullDownRefresh(): Boolean {
        if (appConfig.isEnablePullDownRefresh(url)) {
            val refreshLayout = pageCore.finRefreshLayout
            if (pageCore.isEnabled && !refreshLayout.isRefreshing) {
                refreshLayout.startRefresh(true)
            }
            return true
        }
        return false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        FLog.d(TAG, "view@$webViewId onDetachedFromWindow")
        // Hide the soft keyboard when the page leaves the window
        val service = context.getSystemService(Context.INPUT_METHOD_SERVICE)
        // The type check also covers a null service.
        if (service is InputMethodManager) {
            service.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        FLog.d(TAG, "view@$webViewId onAttachedToWindow")
    }

    /**
     * Always returns true, whether or not a refresh was running.
     */
    fun stopPullDownRefresh(): Boolean {
        val refreshLayout = pageCore.finRefreshLayout
        if (refreshLayout.isRefreshing) {
            refreshLayout.stopRefresh()
        }
        return true
    }

    fun setBackground(backgroundColor: Int) {
        // Any failure here is logged and swallowed, so a bad header does not stop page loading.
        try {
            pageCore.setBackgroundColor(backgroundColor)
            val header = pageCore.finRefreshLayout.header
            if (header is View) {
                (header as View).setBackgroundColor(backgroundColor)
            }
        } catch (e: Exception) {
            FLog.e(TAG, null, e)
        }

    }

    /**
     * Text colour goes through ColorUtil, but the spinner colours use Color.parseColor with fixed
     * literals.
     */
    fun setBackgroundTextStyle(color: String) {
        val header = pageCore.finRefreshLayout.header
        if (header is DefaultRefreshHeader) {
            header.textView.setTextColor(ColorUtil.parseColor(color))
            val chrysanView = header.chrysanthemumView
            // Only this exact, case-sensitive string picks the first pair of spinner colours; any
            // other style value, including other spellings of the same colour, gets the second
            // pair.
            if (TextUtils.equals(color, "#99ffffff")) {
                chrysanView.setColors(Color.parseColor("#1affffff"), Color.parseColor("#99ffffff"))
            } else {
                chrysanView.setColors(Color.parseColor("#1a888888"), Color.parseColor("#cc888888"))

            }
        }
    }

    fun loadUrl(url: String, openType: String) {
        FLog.d(TAG, "loadUrl($url, $openType) view@$webViewId")
        // An empty url leaves the stored url unchanged and loads nothing.
        if (TextUtils.isEmpty(url)) {
            return
        }
        // The url is stored before loadPage, so the config lookups and later getters see the new
        // page.
        this.url = url
        loadPage(url, openType)
    }

    open fun loadPage(url: String, openType: String) {
        setBackground(appConfig.getBackgroundColor(context, url))
        setBackgroundTextStyle(appConfig.getBackgroundTextStyle(context, url))

        pageCore.load(openType)
    }

    /**
     * The url argument is used only when no title has been set on this page.
     */
    fun getNavigationBarTitle(url: String?): String {
        return navigationBarTitle ?: appConfig.getNavigationBarTitleText(url)
    }

    fun setCoverVisibility(isVisible: Boolean) {
        if (isVisible) {
            coverLayout.visibility = View.VISIBLE
        } else {
            coverLayout.visibility = View.GONE
        }
    }

    /**
     * Publishes at most once: the return inside the inline forEach leaves the whole function on
     * the first match. For example, ids [3, 7, 7] with view id 7 publish once, and null or empty
     * ids publish nothing.
     */
    fun publishToWebViews(event: String, data: String, ids: IntArray?) {
        if (ids == null || ids.isEmpty()) return
        val webViewId = pageCore.pageWebView.viewId
        ids.forEach { id ->
            if (id == webViewId) {
                pageCore.publish(event, data)
                return
            }
        }
    }

    fun getViewIdOf(view: FinWebView?) = view?.viewId ?: 0

    /**
     * The block runs once when data is null or empty, has no webviewIds array, has an empty one,
     * or fails to parse. Otherwise it runs once for each entry equal to this page's id. For
     * example, {"webviewIds":[5,5]} on view 5 runs it twice, and [4] runs it not at all.
     */
    fun runIfWebViewMatches(data: String?, block: () -> Unit) {
        if (data.isNullOrEmpty()) {
            block.invoke()
        } else {
            try {
                val jo = JSONObject(data)
                val ids = jo.optJSONArray(PARAM_WEBVIEW_IDS)
                if (ids == null) {
                    block.invoke()
                } else {
                    val count = ids.length()
                    if (count < 1) {
                        block.invoke()
                    } else {
                        val vid = webViewId
                        for (i in 0 until count) {
                            // Entries that are not numbers read as -1.
                            val id = ids.optInt(i, -1)
                            if (id == vid) {
                                block()
                            }
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                block.invoke()
            }
        }
    }

    /**
     * Refresh stays enabled if the event targets other web views.
     */
    private fun disablePullDownRefresh(data: String?) {
        runIfWebViewMatches(data) {
            invokePageCore()
        }
    }

    private fun enablePullDownRefresh(data: String?) {
        runIfWebViewMatches(data) {
            pageCore.enablePullDownRefresh()
        }
    }

    private fun invokePageCore() {
        pageCore.disablePullDownRefresh()
    }

    /**
     * Moves the host's shared console view into this page's layout if it is not already there.
     */
    fun attachWebView(style: String?) {
        if (nativeLayout) {
            val manager = host.getVConsoleManager()
            val view = manager.view
            val actualParent = view.parent
            if (actualParent !== pageLayout) {
                // Visibility is settled first, so a page that has an HTML web view receives the
                // console already hidden.
                updateWebViewVisibility(manager)
                // The view must leave its old parent first, because Android rejects adding a view
                // that still has a parent.
                if (actualParent != null) {
                    (actualParent as ViewGroup).removeView(view)
                }
                if (style != null) {
                    manager.setNavigationStyle(style)
                }
                // Directly add view to pageLayout
                val params = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Component pages let the console fill the layout, while other pages place it
                // below the navigation bar.
                if (!host.isComponent()) {
                    params.addRule(RelativeLayout.BELOW, R.id.navigationBar)
                }
                pageLayout.addView(view, params)
            }
        }
    }

    /**
     * The console stays hidden while an HTML web view is present and otherwise returns to its
     * remembered state.
     */
    fun updateWebViewVisibility(manager: VConsoleManager) {
        if (pageCore.hasHtmlWebView()) {
            manager.hideConsole()
        } else {
            manager.restoreVisibility()
        }
    }

    /**
     * No-op by default; subclasses may override it.
     */
    override fun onServiceEvent(pageCore: PageCore, event: String?, data: String?, extra: String?) {}

    override fun onPageEvent(pageCore: PageCore, event: String?, data: String?, extra: String?) {
        if (TextUtils.equals("insertHTMLWebView", event)) {
            if (nativeLayout) {
                val manager = host.getVConsoleManager()
                val view = manager.view
                val actualParent = view.parent
                // The console is hidden only when it belongs to this page, which matches the moves
                // done in attachWebView.
                if (actualParent === pageLayout) {
                    manager.hideConsole()
                }
            }
        } else if (TextUtils.equals("removeHTMLWebView", event)) {
            if (nativeLayout) {
                val manager = host.getVConsoleManager()
                val view = manager.view
                val actualParent = view.parent
                if (actualParent === pageLayout) {
                    manager.restoreVisibility()
                }
            }
        } else if (TextUtils.equals("enablePullDownRefresh", event)) {
            enablePullDownRefresh(data)
        } else if (TextUtils.equals("disablePullDownRefresh", event)) {
            disablePullDownRefresh(data)
        }
    }

    /**
     * Same matching and single-publish rule as publishToWebViews, but sent through publishAsync.
     */
    open fun publishToWebViewsAsync(event: String, data: String, ids: IntArray?) {
        if (ids == null || ids.isEmpty()) return
        val webViewId = pageCore.pageWebView.viewId
        ids.forEach { id ->
            if (id == webViewId) {
                pageCore.publishAsync(event, data)
                return
            }
        }
    }

    /**
     * Returns true regardless of what the script does.
     */
    fun evaluateJsOnPage(async: Boolean, script: String?): Boolean {
        pageCore.evaluateOnPage(async, script)
        return true
    }

    fun evaluateJsOnWebView(script: String, callbackId: String?): Boolean {
        pageCore.evaluateOnWebView(script, callbackId)
        return true
    }

    /**
     * Prefers the HTML web view when one is present, so the capture shows what the user sees.
     */
    fun captureWebViewBitmap(scale: Boolean): Bitmap? {
        val webView = if (pageCore.hasHtmlWebView()) {
            pageCore.htmlWebLayout.webView
        } else {
            pageCore.pageWebView
        }

        return webView.captureBitmap(scale)
    }

    fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        pageCore.htmlWebLayout.onActivityResult(requestCode, resultCode, data)
    }

    open fun onWebViewAttached(orientation: Int) {
        if (nativeLayout) {
            val manager = host.getVConsoleManager()
            val view = manager.view
            if (view.parent === pageLayout) {
                manager.onOrientationChanged(orientation)
            }
        }
    }

    /**
     * Animates the inner view's scrollY from its current value to the target over duration
     * milliseconds. onScrollTo is called right after the animation starts, not when it ends.
     */
    fun animateScrollTo(scrollY: Int, duration: Int, event: String) {
        ObjectAnimator.ofInt(pageCore.pageWebView.getInnerView(),
            "scrollY", scrollY)
            .setDuration(duration.toLong()).start()
        pageCore.onScrollTo(event)
    }

    companion object {
        private const val TAG = "Page"
        /**
         * JSON key read by runIfWebViewMatches to filter page events by web view id.
         */
        private const val PARAM_WEBVIEW_IDS = "webviewIds"
        private const val API_NAVIGATE_TO = "navigateTo"
        private const val API_REDIRECT_TO = "redirectTo"
        private const val API_NAVIGATE_BACK = "navigateBack"
    }

    /**
     * Runs after the property initializers above, so host is already usable here.
     */
    init {
        this.nativeLayout = VConsoleManager.isConsoleAvailable(context, host)
    }
}
