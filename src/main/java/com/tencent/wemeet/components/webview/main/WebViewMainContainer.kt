/*
 * Hosts a web view inside a frame layout and bridges it to an app view model. Properties pushed by
 * the view model, such as scheme allow lists, JS calls, cookies and the user agent, are forwarded
 * to the web view. Web view events go back through handle(). The web view is created lazily by
 * loadUrl and released by destroy, which also runs on activity ON_DESTROY. Progress and
 * load-failure overlays from the binding are toggled against the web view's visibility.
 */
package com.tencent.wemeet.components.webview.main

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.tencent.smtt.sdk.CookieManager
import com.tencent.wemeet.components.webview.binding.WebviewContainerMainBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.StatefulData
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

open class WebViewMainContainer(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet), WebViewMainHost, MVVMStatefulView {

    companion object

    /**
     * Passing this as the parent attaches the inflated views directly to the container during
     * construction.
     */
    private val binding = WebviewContainerMainBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Holds an allow list that arrived while webView was null; initWebView replays it once the
     * view exists. openThirdAppSchemeAllowList below is buffered the same way.
     */
    private var urlSchemeAllowList: Variant.Map? = null

    private var openThirdAppSchemeAllowList: Variant.Map? = null

    private var webView: WebViewMain? = null

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.ofApp(49)

    val loadFailIv: ImageView
        get() = binding.wvLoadFailed.ivLoadFailed

    val loadFailedView: View
        get() = binding.wvLoadFailed.root

    val loadProgressView: View
        get() = binding.wvLoadProgress.root

    val loadRetryTv: TextView
        get() = binding.wvLoadFailed.tvLoadRetry

    val reloadingBtn: Button
        get() = binding.wvLoadFailed.btnReloading

    override fun getActivity(): Activity {
        return getActivity(this)
    }

    override fun isAlive(): Boolean {
        return isViewModelAttached()
    }

    /**
     * Sends the view model action 3 with the event code under "action". "param" is added only when
     * parameters is non-empty. When no view model is attached, the event is logged and dropped.
     */
    override fun dispatchEvent(action: Int, parameters: Map<String, Any>) {
        if (!isViewModelAttached()) {
            LoggerHolder.log(
                3, LogTag.DEFAULT.name, "handleWebViewEvent: viewModel is not attached.", null,
                "unknown_file", "unknown_method", 0
            )
            return
        }
        if (parameters.isEmpty()) {
            getViewModel(this).handle(3, Variant.ofMap("action" to action))
            return
        }
        getViewModel(this).handle(3, Variant.ofMap("action" to action, "param" to parameters))
    }

    /**
     * When webView is null, a copy of the map is kept so it is still available when initWebView
     * passes it back through this method.
     */
    @VMProperty(name = 130002)
    fun updateUrlSchemeAllowList(value: Variant.Map) {
        webView?.setUrlSchemeAllowList(value) ?: run {
            urlSchemeAllowList = value.copy()
        }
    }

    /**
     * Only the "scheme" entry is forwarded, as a list of strings. Without a web view the whole map
     * is kept, so the replay extracts the list at that point.
     */
    @VMProperty(name = 130022)
    fun updateOpenThirdAppSchemeAllowList(value: Variant.Map) {
        webView?.setOpenThirdAppSchemeAllowList(value["scheme"].asList().mapTo(ArrayList()) { it.asString() })
            ?: run {
                openThirdAppSchemeAllowList = value.copy()
            }
    }

    @VMProperty(name = 130000)
    fun handleExternalCallback(value: Variant.Map) {
        dispatchExternalCallback(value)
    }

    /**
     * This forwarder and the ones below simply drop the value when no web view exists yet; unlike
     * the allow lists, they are not buffered.
     */
    @VMProperty(name = 130001)
    fun handleNativeCallJS(value: Variant.Map) {
        webView?.handleNativeCallJS(value)
    }

    @VMProperty(name = 130028)
    fun handleNativeCallUnwrapJS(value: Variant.Map) {
        webView?.handleNativeCallUnwrapJS(value)
    }

    @VMProperty(name = 130007)
    fun updateTicketCookie(value: Variant.Map) {
        webView?.updateTicketCookie(value)
    }

    @VMProperty(name = 130004)
    fun updateUserAgentInfo(value: String) {
        webView?.updateUserAgentInfo(value)
    }

    /**
     * Fetches cookies for the key from app service 10 during this call and writes each one into
     * the cookie manager. An empty key does nothing.
     */
    @VMProperty(name = 130020)
    fun updateCookieByCookiesKey(inputVal: Variant.Map) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "update cookie key: $inputVal", null,
            "unknown_file", "unknown_method", 0
        )
        val cookiesKey = inputVal.getString("cookies_key")
        if (cookiesKey.isNotEmpty()) {
            //拉取服务器cookie
            val service = ModuleRuntime.app.getService(10)
            val cookieManager = CookieManager.getInstance()
            val ticketVariant = Variant.empty()
            // service.call fills ticketVariant as its output, and the cookie list is read from it
            // afterwards.
            service.call(0, Variant.ofAny(mapOf("cookies_key" to cookiesKey)), ticketVariant)
            val cookiesList = ticketVariant.asMap()["cookies_list"]
            // Cookies are read only when the entry's type code is 6, the case the code then reads
            // with asList(); any other result sets no cookies.
            if (cookiesList.type() == 6) {
                cookiesList.asList().forEach { variant ->
                    val variantMap = variant.asMap()
                    val cookieName = variantMap["name"].asString()
                    val cookieVal = variantMap["value"].asString()
                    val domain = variantMap["domain"].asString()
                    val path = variantMap["path"].asString()
                    val expires = variantMap["expires"].asInteger()
                    // Example: name sid, value 1, path /, expires 60 gives
                    // "sid=1;Path=/;Max-Age=60;Domain=" followed by the domain, set against that
                    // domain's https origin.
                    val setVal =
                        "${cookieName}=${cookieVal};Path=$path;Max-Age=$expires;Domain=$domain"
                    cookieManager.setCookie("https://$domain", setVal)
                    LoggerHolder.log(
                        6, LogTag.DEFAULT.name, "setCookie success, domain: $domain, name: $cookieName", null,
                        "unknown_file", "unknown_method", 0
                    )
                }
            }
        }
    }

    @VMProperty(name = 130021)
    fun deleteAllCookies() {
        webView?.clearAllCookies()
    }

    /**
     * 控制是否全屏显示
     */
    open fun setFullScreen(msg: String, fullScreen: Boolean) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "fullScreen = $fullScreen", null,
            "unknown_file", "unknown_method", 0
        )
        val activity = getActivity(this)
        if (activity is BaseActivity) {
            if (fullScreen == true) {
                binding.wvLoadProgress.root.visibility = View.VISIBLE
                binding.wvLoadProgress.tvContent.text = msg
                webView?.visibility = View.GONE
            } else {
                if (msg.isNotEmpty()) {
                    activity.showLoading(msg)
                } else {
                    activity.showLoading("")
                }
            }
        }
    }

    /**
     * loading结束
     */
    open fun dismissLoading() {
        val activity = getActivity(this)
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "dismissLoading", null,
            "unknown_file", "unknown_method", 0
        )
        binding.wvLoadProgress.root.visibility = View.GONE
        webView?.visibility = View.VISIBLE
        if (activity is BaseActivity) {
            activity.dismissLoading()
        }
    }

    open fun createWebView(): WebViewMain {
        return WebViewMain(context)
    }

    /**
     * 初始化Webview
     */
    private fun initWebView() {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "initWebView", null,
            "unknown_file", "unknown_method", 0
        )
        webView = createWebView()
        // webView is assigned before the replay, so the buffered allow lists go to the new view
        // instead of being buffered again.
        urlSchemeAllowList?.let { updateUrlSchemeAllowList(it) }
        openThirdAppSchemeAllowList?.let { updateOpenThirdAppSchemeAllowList(it) }
        webView?.mStatistics?.apply {
            clickStartTime = System.currentTimeMillis()
            webviewInitTime = System.currentTimeMillis()
            obtainWebviewTime = System.currentTimeMillis()
            webviewStartTime = System.currentTimeMillis()
            preloadWebProcess = false
        }
        binding.webParentContainer.addView(
            webView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        webView?.setViewModelCallback(this)
        webView?.init()
        // The user agent is reported after init(), read from the web view's settings; it is null
        // if settings is null.
        getViewModel(this).handle(11, Variant.ofMap("user_agent" to getCurrentUserAgent()))
        getViewModel(this).handle(0, Variant.ofMap("load_tag" to "main"))
    }

    /**
     * A second call finds webView null and only logs. The next loadUrl then builds a fresh web
     * view.
     */
    fun destroy() {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "destroy", null,
            "unknown_file", "unknown_method", 0
        )
        webView?.destroy()
        webView?.let { binding.webParentContainer.removeView(it) }
        webView = null
    }

    fun getCurrentUserAgent(): String? = webView?.settings?.userAgentString

    fun getCurrentWebView(): WebViewMain? = webView

    /**
     * Creates the web view on first use or after destroy. It then clears any load-failure overlay
     * through updateVisible(true) before loading.
     */
    fun loadUrl(url: String) {
        if (webView == null) {
            initWebView()
        }
        updateVisible(true)
        webView?.loadUrl(url)
    }

    /**
     * Ties teardown to the activity: ON_DESTROY calls destroy, and other events only reach the
     * super implementation.
     */
    override fun onActivityLifecycleEvent(event: Lifecycle.Event) {
        super.onActivityLifecycleEvent(event)
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                destroy()
            }
            else -> {
            }
        }
    }

    override fun onStateChange(data: StatefulData) {
        super.onStateChange(data)
    }

    /**
     * Unlike the Map overload, this one passes the action and parameters straight to the view
     * model without an attached check.
     */
    override fun dispatchEvent(action: Int, parameters: Variant.Map) {
        getViewModel(this).handle(action, parameters)
    }

    /**
     * Shows exactly one of the web view and the load-failed view: true shows the web view, false
     * shows the failure view.
     */
    fun updateVisible(isSuccess: Boolean) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "updateVisible success = $isSuccess", null,
            "unknown_file", "unknown_method", 0
        )
        webView?.visibility = if (isSuccess) View.VISIBLE else View.GONE
        loadFailedView.visibility = if (isSuccess) View.GONE else View.VISIBLE
    }

    /**
     * Returns true only when the web view exists and can go back. It first reports event 9 with
     * the current URL through handleWebViewEvent. Inside run, goBack() resolves to the web view's
     * own method, not this one, because the web view is the innermost receiver. Otherwise it
     * returns false.
     */
    open fun goBack(): Boolean {
        return webView?.takeIf { it.canGoBack() }?.run {
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, null, null,
                "unknown_file", "unknown_method", 0
            )
            handleWebViewEvent(9, mapOf("url" to this.url))
            goBack()
            true
        } ?: false
    }

    /**
     * Sends the view model action 2 with the module name and action. "param" is included only when
     * parameters is non-null.
     */
    fun sendModuleAction(module: String, action: Int, parameters: Variant.Map?) {
        val params = Variant.ofMap()
        params["module"] = module
        params["action"] = action
        parameters?.let {
            params["param"] = it
        }
        getViewModel(this).handle(2, params)
    }

    /**
     * callback_action 279 shows loading from its param map, with backgroundMask defaulting to
     * false. 280 dismisses the loading. Other codes are ignored. Example: 279 with message
     * "Loading" and backgroundMask true shows the in-layout overlay with that text and hides the
     * web view.
     */
    open fun dispatchExternalCallback(params: Variant.Map) {
        when (params.getInt("callback_action")) {
            279 -> {
                val renderFinishParam = params["param"].asMap()
                val showLoadPage = if (renderFinishParam.has("backgroundMask"))
                    renderFinishParam.getBoolean("backgroundMask") else false
                setFullScreen(renderFinishParam["message"].asString(), showLoadPage)
            }
            280 -> {
                dismissLoading()
            }
            else -> {
                //ignore
            }
        }
    }

}
