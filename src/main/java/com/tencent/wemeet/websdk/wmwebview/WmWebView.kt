/*
 * Hosts one of two browser engines, either the platform android.webkit.WebView or the X5 web view,
 * inside a FrameLayout, and exposes one web-view API over whichever was picked. The pick is made
 * once in the constructor through shouldUseSystemWebView. Exactly one of the two engine fields is
 * then non-null for the life of the object, and useSystemWebView records which one. Most commands
 * go to both fields through safe calls, so only the live engine acts, while getters branch on
 * useSystemWebView and assert the chosen field with !!. The engine view is added as a full-size
 * child when the wrapper is attached to a window and removed again on detach.
 */
package com.tencent.wemeet.websdk.wmwebview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Picture
import android.graphics.Rect
import android.net.http.SslCertificate
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.annotation.RequiresApi

import com.tencent.smtt.export.external.extension.interfaces.IX5WebChromeClientExtension
import com.tencent.smtt.export.external.extension.interfaces.IX5WebSettingsExtension
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension
import com.tencent.smtt.sdk.DownloadListener
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebViewCallbackClient
import com.tencent.smtt.sdk.WebView as X5WebView
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * attributeSet is kept and passed to whichever engine implementation is built, so the same XML
 * attributes reach both this frame and the inner engine view.
 */
open class WmWebView(context: Context, private val attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {
    /**
     * Wraps the settings object of the engine chosen in init; because it is a val, both init
     * branches must assign it, and it never follows a different engine later.
     */
    val settings: WebViewSettings
    private var x5WebView: X5WebView? = null
    private var systemWebView: android.webkit.WebView? = null
    /**
     * Fixed during construction; every engine-specific branch reads this flag rather than testing
     * which field is null.
     */
    private var useSystemWebView = false
    /**
     * Stored only so that getWebViewClient returns the last delegate passed in, including null.
     */
    private var webViewClient: WebViewClientDelegate? = null
    private var webChromeClient: WmWebChromeDelegate? = null

    init {
        // shouldUseSystemWebView is open and called from init, so a subclass override runs before
        // that subclass's own properties are initialised and must not rely on them.
        useSystemWebView = shouldUseSystemWebView()
        LoggerHolder.log(6, LogTag.DEFAULT.name, "useSystemWebView = $useSystemWebView", null, "unknown_file", "unknown_method", 0)

        if (useSystemWebView) {
            systemWebView = SystemWebViewImpl(this, context, attributeSet)
            settings = WebViewSettings(systemWebView!!.settings)
        } else {
            x5WebView = X5WebViewImpl(this, context, attributeSet)
            settings = WebViewSettings(x5WebView!!.settings)
        }
    }

    fun isSystemWebView(): Boolean = useSystemWebView

    /**
     * By default the platform engine is used only when ProxyConfigManager reports a proxy as
     * enabled; otherwise the X5 engine is built.
     */
    open fun shouldUseSystemWebView(): Boolean {
        return ProxyConfigManager.isProxyEnabled()
    }

    /**
     * Adds the engine view on every attach; because onDetachedFromWindow removes all children, a
     * detach followed by a reattach leaves exactly one engine child.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachIfNotNull(x5WebView)
        attachIfNotNull(systemWebView)
    }

    /**
     * Only takes the engine view out of this frame; the engine objects stay referenced, so a later
     * attach can add them back, and destroy remains a separate call.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeAllViews()
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "$w, $h, $oldw, $oldh", null, "unknown_file", "unknown_method", 0)
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun post(action: Runnable): Boolean {
        return super.post(action)
    }

    private fun attachIfNotNull(view: View?) {
        if (view == null) return
        attachFullSize(view)
    }

    /**
     * Sizes the engine view to fill this frame before adding it.
     */
    private fun attachFullSize(view: View) {
        view.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )

        // super.addView is needed here because this class overrides addView to forward children
        // into the engine view instead of into the frame.
        super.addView(view)
    }

    /**
     * Schedules function on the live engine view after delayInMillis; only one engine field is
     * non-null, so function runs once, and both helpers simply invoke it.
     */
    fun postDelayedFunction(function: () -> Unit, delayInMillis: Long) {
        x5WebView?.postDelayed({
            invokeOnMain(function)
        }, delayInMillis)

        systemWebView?.postDelayed({
            invokeDelayed(function)
        }, delayInMillis)
    }

    private fun invokeOnMain(function: () -> Unit) {
        function()
    }

    private fun invokeDelayed(function: () -> Unit) {
        function()
    }

    fun clearHistory() {
        x5WebView?.clearHistory()
        systemWebView?.clearHistory()
    }

    fun removeJavascriptInterface(interfaceName: String) {
        systemWebView?.removeJavascriptInterface(interfaceName)
        x5WebView?.removeJavascriptInterface(interfaceName)
    }

    @SuppressLint("JavascriptInterface")
    fun addJavascriptInterface(`object`: Any, name: String){
        systemWebView?.addJavascriptInterface(`object`, name)
        x5WebView?.addJavascriptInterface(`object`, name)
    }

    /**
     * The same callback object is given to whichever engine is live, which reports the script
     * result through it.
     */
    fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>) {
        x5WebView?.evaluateJavascript(script, resultCallback)
        systemWebView?.evaluateJavascript(script, resultCallback)
    }

    override fun getScrollBarStyle(): Int {
        // Reads the value from the chosen engine; the !! relies on init having set the field that
        // matches useSystemWebView, and the same pattern is used by the other branching getters
        // below.
        return if (useSystemWebView) systemWebView?.scrollBarStyle!! else x5WebView?.scrollBarStyle!!
    }

    override fun getScrollBarDefaultDelayBeforeFade(): Int {
        return if (useSystemWebView) systemWebView?.scrollBarDefaultDelayBeforeFade!!
        else x5WebView?.scrollBarDefaultDelayBeforeFade!!
    }

    override fun getScrollBarFadeDuration(): Int {
        return if (useSystemWebView) systemWebView?.scrollBarFadeDuration!!
        else x5WebView?.scrollBarFadeDuration!!
    }

    override fun getScrollBarSize(): Int {
        return if (useSystemWebView) systemWebView?.scrollBarSize!!
        else x5WebView?.scrollBarSize!!
    }

    override fun setScrollBarStyle(style: Int) {
        x5WebView?.scrollBarStyle = style
        systemWebView?.scrollBarStyle = style
    }

    fun setVerticalScrollbarOverlay(overlay: Boolean) {
        x5WebView?.setVerticalScrollbarOverlay(overlay)
        systemWebView?.setVerticalScrollbarOverlay(overlay)
    }

    fun setHorizontalScrollbarOverlay(overlay: Boolean) {
        x5WebView?.setHorizontalScrollbarOverlay(overlay)
        systemWebView?.setHorizontalScrollbarOverlay(overlay)
    }

    override fun setLayerType(layerType: Int, paint: Paint?) {
        x5WebView?.setLayerType(layerType, paint)
        systemWebView?.setLayerType(layerType, paint)
    }

    fun setNetworkAvailable(networkUp: Boolean) {
        x5WebView?.setNetworkAvailable(networkUp)
        systemWebView?.setNetworkAvailable(networkUp)
    }

    fun getOriginalUrl(): String? {
       // A missing URL becomes an empty string, so this never actually returns null despite the
       // nullable return type.
       return if (useSystemWebView) systemWebView?.originalUrl ?: "" else x5WebView?.originalUrl ?: ""
    }

    /**
     * The delegate supplies an engine-specific client, which is cast to the platform or X5
     * WebViewClient to match the live engine; a delegate built for the other engine makes the cast
     * throw ClassCastException. A null client leaves the engine's current client untouched but
     * still clears the stored delegate.
     */
    fun setWebViewClient(client: WebViewClientDelegate?) {
        if (client != null) {
            if (useSystemWebView) systemWebView?.setWebViewClient(client.getDelegateClient() as WebViewClient)
            else x5WebView?.setWebViewClient(client.getDelegateClient() as com.tencent.smtt.sdk.WebViewClient)
        }

        webViewClient = client
    }

    fun getWebViewClient(): WebViewClientDelegate? {
        return webViewClient
    }

    fun getWebChromeClient(): WmWebChromeDelegate? {
        return webChromeClient
    }

    /**
     * Uses the same cast-per-engine rule as setWebViewClient: a null client changes nothing in the
     * engine, but getWebChromeClient will return null afterwards.
     */
    fun setWebChromeClient(client: WmWebChromeDelegate?) {
        if (client != null) {
            if (useSystemWebView) systemWebView?.setWebChromeClient(client.getChromeClient() as WebChromeClient)
            else x5WebView?.setWebChromeClient(client.getChromeClient() as com.tencent.smtt.sdk.WebChromeClient)
        }
        webChromeClient = client
    }

    /**
     * Calls the static debugging switch of the engine class, so the setting applies to that engine
     * in general and not only to this instance.
     */
    fun setWebContentsDebuggingEnabled(enable: Boolean) {
        if (useSystemWebView) WebView.setWebContentsDebuggingEnabled(enable)
        else X5WebView.setWebContentsDebuggingEnabled(enable)
    }

    /**
     * Only the X5 engine has this hook; with the platform engine the call has no effect.
     */
    fun setWebViewCallbackClient(client: WebViewCallbackClient) {
        x5WebView?.setWebViewCallbackClient(client)
    }

    open fun loadUrl(url: String) {
        x5WebView?.loadUrl(url)
        systemWebView?.loadUrl(url)
    }

    open fun destroy() {
        x5WebView?.destroy()
        systemWebView?.destroy()
    }

    /**
     * Adapts the X5 find callback to the platform FindListener by passing the match ordinal, match
     * count and done flag through unchanged.
     */
    private fun findResultForwarder(
        listener: android.webkit.WebView.FindListener, activeMatchOrdinal: Int, numberOfMatches: Int, isDoneCounting: Boolean
    ) {
        listener.onFindResultReceived(activeMatchOrdinal, numberOfMatches, isDoneCounting)
    }

    fun onPause() {
        systemWebView?.onPause()
        x5WebView?.onPause()
    }

    fun onResume() {
        systemWebView?.onResume()
        x5WebView?.onResume()
    }

    fun stopLoading() {
        x5WebView?.stopLoading()
        systemWebView?.stopLoading()
    }

    fun reload() {
        x5WebView?.reload()
        systemWebView?.reload()
    }

    override fun setHorizontalScrollBarEnabled(value: Boolean) {
        systemWebView?.isHorizontalScrollBarEnabled = value
        x5WebView?.isHorizontalScrollBarEnabled = value
    }

    override fun isVerticalScrollBarEnabled(): Boolean {
        return if (useSystemWebView) systemWebView?.isVerticalScrollBarEnabled!!
        else x5WebView?.isVerticalScrollBarEnabled!!
    }

    override fun setVerticalScrollBarEnabled(value: Boolean) {
        systemWebView?.isVerticalScrollBarEnabled = value
        x5WebView?.isVerticalScrollBarEnabled = value
    }

    fun canGoBackOrForward(steps: Int): Boolean {
        // steps follows WebView history semantics: negative moves back and positive moves forward,
        // so -2 asks whether two pages back exist.
        return if (useSystemWebView) systemWebView?.canGoBackOrForward(steps)!!
        else x5WebView?.canGoBackOrForward(steps)!!
    }

    /**
     * Applies the visibility both to this frame and to the engine view, so the inner view's own
     * flag matches the wrapper's.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        systemWebView?.visibility = visibility
        x5WebView?.visibility = visibility
    }

    /**
     * Only the live engine navigates; the early return keeps the X5 call from running after the
     * platform branch.
     */
    open fun goBackOrForward(steps: Int) {
        if (useSystemWebView) {
            systemWebView?.goBackOrForward(steps)!!
            return
        }

        x5WebView?.goBackOrForward(steps)!!
    }

    /**
     * Wraps a copy of the engine's history taken at call time, so later navigation does not change
     * the returned list.
     */
    fun getBackForwardList(): WebViewBackForwardList {
        return if (useSystemWebView) {
            WebViewBackForwardList(systemWebView!!.copyBackForwardList())
        } else WebViewBackForwardList(x5WebView!!.copyBackForwardList())
    }

    fun clearCache(includeDiskFiles: Boolean) {
        systemWebView?.clearCache(includeDiskFiles)
        x5WebView?.clearCache(includeDiskFiles)
    }

    /**
     * X5-only extension; returns null with the platform engine, as do webChromeClientExtension,
     * getWebViewClientExtension and x5WebViewExtension.
     */
    fun getSettingsExtension(): IX5WebSettingsExtension? {
        return x5WebView?.settingsExtension
    }

    /**
     * X5-only; with the platform engine this and setARModeEnable do nothing.
     */
    fun setDayOrNight(isDay: Boolean) {
        x5WebView?.setDayOrNight(isDay)
    }

    fun setARModeEnable(enable: Boolean) {
        x5WebView?.setARModeEnable(enable)
    }

    override fun setOnLongClickListener(listener: OnLongClickListener?) {
        systemWebView?.setOnLongClickListener(listener)
        x5WebView?.setOnLongClickListener(listener)
    }

    /**
     * Calls getIsX5Core on the X5 view by reflection. With the platform engine it returns false
     * without reflection, and any exception, for example when no public method of that name
     * exists, is logged and also yields false.
     */
    fun getIsX5Core(): Boolean {
        var ret = false
        try {
            if (useSystemWebView) return false

            x5WebView?.let { webView ->
                val method = webView.javaClass.getMethod("getIsX5Core")
                method.isAccessible = true
                val x5Flag = method.invoke(webView) as Boolean
                ret = x5Flag
                LoggerHolder.log(6, LogTag.DEFAULT.name, "ret = $x5Flag", null, "unknown_file", "unknown_method", 0)
            }
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, e.message.toString(), null, "unknown_file", "unknown_method", 0)
        }
        return ret
    }

    override fun setOnTouchListener(listener: OnTouchListener?) {
        // Sets the listener on view, which is the platform WebView itself or the inner view of the
        // X5 web view, never on this frame.
        view?.setOnTouchListener(listener)
    }

    fun getProgress(): Int {
        return if (useSystemWebView) systemWebView?.progress!!
        else x5WebView?.progress!!
    }

    public override fun computeHorizontalScrollOffset(): Int {
        // The platform engine always reports 0 here, as do getVisibleTitleHeight, getWebScrollX
        // and getWebScrollY; only X5 supplies real values.
        return if (useSystemWebView) 0
        else x5WebView?.computeHorizontalScrollOffset()!!
    }

    override fun computeScroll() {
        x5WebView?.computeScroll()
        systemWebView?.computeScroll()
    }

    fun clearFormData() {
        systemWebView?.clearFormData()
        x5WebView?.clearFormData()
    }

    fun canGoForward(): Boolean {
        return if (useSystemWebView) systemWebView?.canGoForward()!!
        else x5WebView?.canGoForward()!!
    }

    fun goBack() {
        x5WebView?.goBack()
        systemWebView?.goBack()
    }

    /**
     * Content height as reported by the live engine; it throws through !! only if the matching
     * engine field is null.
     */
    val contentHeight: Int
        get() = if (useSystemWebView) systemWebView?.contentHeight!! else x5WebView?.contentHeight!!

    /**
     * May be null with either engine, since the engine's own favicon value is returned as is.
     */
    fun getFavicon(): Bitmap? {
        return if (useSystemWebView) systemWebView?.favicon
        else x5WebView?.favicon
    }

    fun getVisibleTitleHeight(): Int {
        return if (useSystemWebView) 0
        else x5WebView?.visibleTitleHeight!!
    }

    fun getWebScrollX(): Int {
        return if (useSystemWebView) 0
        else x5WebView?.webScrollX!!
    }

    fun getWebScrollY(): Int {
        return if (useSystemWebView) 0
        else x5WebView?.webScrollY!!
    }

    open fun canGoBack(): Boolean {
        return if (useSystemWebView) systemWebView?.canGoBack()!!
        else x5WebView?.canGoBack()!!
    }

    val webChromeClientExtension: IX5WebChromeClientExtension?
        get() = x5WebView?.webChromeClientExtension

    fun getWebViewClientExtension(): IX5WebViewClientExtension? {
        return x5WebView?.webViewClientExtension
    }

    fun setWebViewClientExtension(ext: IX5WebViewClientExtension?) {
        x5WebView?.webViewClientExtension = ext
    }

    /**
     * Returns the engine object itself for callers that need APIs not wrapped here; for X5 this is
     * the X5 web view, whereas view returns its inner view.
     */
    fun getRawWebView(): View {
        return if (useSystemWebView) systemWebView!! else x5WebView!!
    }

    /**
     * Delegates to the live engine, passing child and rect unchanged.
     */
    override fun requestChildRectangleOnScreen(child: View, rect: Rect?, immediate: Boolean): Boolean {
        return if (useSystemWebView) systemWebView?.requestChildRectangleOnScreen(child, rect, immediate)!!
        else x5WebView?.requestChildRectangleOnScreen(child, rect, immediate)!!
    }

    val x5WebViewExtension: IX5WebViewExtension?
        get() = x5WebView?.x5WebViewExtension

    @Deprecated("")
    fun clearView() {
        if (useSystemWebView) systemWebView?.clearView()!!
        else x5WebView?.clearView()!!
    }


    @Deprecated("")
    fun setMapTrackballToArrowKeys(setMap: String) {
        systemWebView?.removeJavascriptInterface(setMap)
        x5WebView?.removeJavascriptInterface(setMap)
    }

    /**
     * With the platform engine this always returns null.
     */
    @Deprecated("")
    fun getZoomControls(): View? {
        return if (useSystemWebView) null
        else x5WebView?.zoomControls
    }

    @Deprecated("")
    fun getScale(): Float {
        return if (useSystemWebView) systemWebView?.scale!!
        else x5WebView?.scale!!
    }

    fun setInitialScale(scaleInPercent: Int) {
        if (useSystemWebView) systemWebView?.setInitialScale(scaleInPercent)!!
        else x5WebView?.setInitialScale(scaleInPercent)!!
    }

    /**
     * NIGHT_MODE_ALPHA is a static field on the X5 class, so both the getter and the setter act on
     * a value shared by every X5 instance and are used even when the platform engine is live.
     */
    fun getSysNightModeAlpha(): Int {
        return X5WebView.NIGHT_MODE_ALPHA
    }

    fun setSysNightModeAlpha(sysNightModeAlpha: Int) {
        com.tencent.smtt.sdk.WebView.NIGHT_MODE_ALPHA = sysNightModeAlpha
    }

    /**
     * Requires API 26, as does getRendererRequestedPriority; both read the value from the live
     * engine.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun getRendererPriorityWaivedWhenNotVisible(): Boolean {
        return if (useSystemWebView) systemWebView?.rendererPriorityWaivedWhenNotVisible!!
        else x5WebView?.rendererPriorityWaivedWhenNotVisible!!
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun getRendererRequestedPriority(): Int {
        return if (useSystemWebView) systemWebView?.rendererRequestedPriority!!
        else x5WebView?.rendererRequestedPriority!!
    }

    /**
     * Sent only to the X5 engine; with the platform engine the policy is not applied.
     */
    fun setRendererPriorityPolicy(i: Int, b: Boolean) {
        x5WebView?.setRendererPriorityPolicy(i, b)
    }

    /**
     * Null from the engine becomes an empty string, the same as for url below.
     */
    val title: String?
        get() = if (useSystemWebView) systemWebView?.title ?: "" else x5WebView?.title ?: ""

    val url: String
        get() = if (useSystemWebView) systemWebView?.url ?: "" else x5WebView?.url ?: ""

    /**
     * For the platform engine this is the WebView itself; for X5 it is the view the X5 web view
     * exposes.
     */
    val view: View?
        get() = if (useSystemWebView) systemWebView else x5WebView?.view

    fun setHttpAuthUsernamePassword(host: String?, realm: String?, username: String?, password: String?) {
        x5WebView?.setHttpAuthUsernamePassword(host, realm, username, password)
        systemWebView?.setHttpAuthUsernamePassword(host, realm, username, password)
    }

    /**
     * The X5 engine takes the listener directly, while the platform engine gets it wrapped in
     * WmDownloadListener, which adapts it to that engine.
     */
    fun setDownloadListener(listener: DownloadListener?) {
        systemWebView?.setDownloadListener(WmDownloadListener(listener))
        x5WebView?.setDownloadListener(listener)
    }

    /**
     * Reads from the live engine only, while the setter sends the certificate to both fields.
     */
    var certificate: SslCertificate?
        get() = if (useSystemWebView) systemWebView?.certificate else x5WebView?.certificate
        @Deprecated("")
        set(certificate) {
            x5WebView?.setCertificate(certificate)
            systemWebView?.setCertificate(certificate)
        }

    @Deprecated("")
    fun setPictureListener(listener: android.webkit.WebView.PictureListener?) {
        systemWebView?.setPictureListener(listener)
        x5WebView?.setPictureListener { webView, picture -> pictureForwarder(listener, webView, picture) }
    }

    fun setFindListener(listener: android.webkit.WebView.FindListener) {
        systemWebView?.setFindListener(listener)
        x5WebView?.setFindListener { activeMatchOrdinal, numberOfMatches, isDoneCounting ->
            findResultForwarder(listener, activeMatchOrdinal, numberOfMatches, isDoneCounting)
        }
    }

    override fun setBackgroundColor(color: Int) {
        x5WebView?.setBackgroundColor(color)
        systemWebView?.setBackgroundColor(color)
    }

    /**
     * Removes the child from inside the engine view and not from this frame; detaching the engine
     * itself goes through removeAllViews instead.
     */
    override fun removeView(view: View?) {
        systemWebView?.removeView(view)
        x5WebView?.removeView(view)
    }

    /**
     * Adds the child inside the engine view, so it sits on top of the page; internal setup
     * bypasses this through super.addView.
     */
    override fun addView(view: View?) {
        systemWebView?.addView(view)
        x5WebView?.addView(view)
    }

    /**
     * The webView parameter is not forwarded; the listener always receives null as the view, plus
     * the picture.
     */
    private fun pictureForwarder(listener: android.webkit.WebView.PictureListener?, webView: X5WebView, picture: Picture) {
        listener?.onNewPicture(null, picture)
    }

    // Removes the X5 debug plugin overlay views from the X5 web view.
    fun removeDebugViews() {
        // Walks children from last to first, so removing one does not shift the indices still to
        // be visited; with three children it checks indices 2, 1 and 0.
        x5WebView?.let { webView ->
            for (index in webView.childCount downTo 1) {
                val childView = webView.getChildAt(index - 1)
                val name = childView.javaClass.name
                // Matches by exact class name, so subclasses or other debug views are left in
                // place.
                if (name == "com.tencent.tbs.debug.plugin.DebugView") {
                    webView.removeViewAt(index - 1)
                }
            }
        }
    }

    companion object

}
