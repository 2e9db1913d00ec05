package com.syvonix.lib.applet.page.view.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import android.widget.FrameLayout
import com.syvonix.lib.applet.api.ApiDispatcher
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.JsCallbacks
import com.syvonix.lib.applet.core.web.WebPageType
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.jsbridge.IJSBridge
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.model.Event
import com.syvonix.lib.applet.service.ServiceJSBridgeSender
import com.syvonix.lib.applet.webview.IWebView
import com.syvonix.lib.applet.webview.WebChromeClient
import com.syvonix.lib.applet.webview.WebViewClient
import org.json.JSONObject

/**
 * A page's web-view component: one web view showing a web page. The page's scripts call the applet's
 * APIs through it, and what they publish goes to the service layer under this web view's id.
 */
@SuppressLint("ViewConstructor")
class HtmlWebLayout(
    private val host: Host,
    private val apiDispatcher: ApiDispatcher,
    private val serviceSender: ServiceJSBridgeSender?,
    private val pageWebView: PageWebView?,
    private val listener: HtmlWebLayoutListener?
) : FrameLayout(host.activity), IJSBridge {

    /** Each caller overrides only the events it shows. */
    interface HtmlWebLayoutListener {
        fun onHistoryChanged() {}
        fun onTitleReceived(title: String) {}
        fun onTitleChanged(title: String) {}
        fun onBackButtonReset() {}
    }

    val webView: FinWebView = object : FinWebView(host.activity, host.finAppConfig, false, null) {
        override fun tag(): String = "HtmlWebView"
    }

    private val pendingResults = HashMap<Int, Pair<BaseApi, ICallback>>()

    init {
        webView.setJSBridge(host, this)
        webView.setWebViewClient(object : WebViewClient() {
            override fun doUpdateVisitedHistory(webview: IWebView, url: String?, reload: Boolean) {
                listener?.onHistoryChanged()
                if (!webView.canGoBack()) listener?.onBackButtonReset()
            }
        })
        webView.setWebChromeClient(object : WebChromeClient() {
            override fun onReceivedTitle(view: IWebView, title: String?) {
                if (title.isNullOrEmpty()) return
                // Each caller overrides one of the two.
                listener?.onTitleReceived(title)
                listener?.onTitleChanged(title)
            }
        })
        addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    fun getWebViewId(): Int = webView.getViewId()

    fun getUrl(): String? = webView.url

    /** A web page has been loaded into the web view. */
    fun isLoaded(): Boolean = !webView.url.isNullOrEmpty()

    fun isActive(): Boolean = visibility == VISIBLE && isLoaded()

    fun canGoBack(): Boolean = webView.canGoBack()

    fun goBack() = webView.goBack()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        pendingResults.remove(requestCode)?.let { (api, callback) ->
            api.onActivityResult(requestCode, resultCode, data, callback)
        }
    }

    override fun getBridgeTag(): String = "HtmlWebJSBridge"

    override fun invokeSync(event: String?, paramStr: String?): String? =
        apiDispatcher.invokeSync(Event(event, paramStr))

    override fun invokeAsync(event: String?, paramStr: String?, callbackId: String) =
        apiDispatcher.invokeAsync(Event(event, paramStr, callbackId), WebCallback(event.orEmpty(), callbackId))

    override fun webInvoke(event: String?, paramStr: String?, callbackId: String) =
        invokeAsync(event, paramStr, callbackId)

    override fun publish(event: String?, paramStr: String?, viewIds: String?) =
        serviceSender?.sendToServiceJSBridge(event, paramStr, getWebViewId(), null) ?: Unit

    override fun webPublish(event: String?, paramStr: String?, viewIds: String?) =
        publish(event, paramStr, viewIds)

    /** Events the web page raises go to the page it sits in. */
    override fun dispatchEvent(type: String?, data: String?) {
        pageWebView?.sendToPageJSBridge(type, data, pageWebView.getViewId(), null)
    }

    /** Sends one call's answer back to the web page, marked with the event and its outcome. */
    private inner class WebCallback(private val event: String, private val callbackId: String) : JsCallbacks.JsCallback {
        override fun getJsBridge(): IJSBridge = this@HtmlWebLayout

        private fun answer(result: JSONObject?, outcome: String) {
            val json = result ?: JSONObject()
            if (!json.optString("errMsg").startsWith("$event:")) json.put("errMsg", "$event:$outcome")
            webView.executeJavaScript("javascript:FinChatJSBridge.invokeCallbackHandler($callbackId,$json)", null)
        }

        override fun onSuccess(result: JSONObject?) = answer(result, "ok")
        override fun onFail(result: JSONObject?) = answer(result, "fail")
        override fun onFail() = answer(null, "fail")
        override fun onCancel() = answer(null, "cancel")

        override fun startActivity(intent: Intent?) {
            intent?.let { host.activity.startActivity(it) }
        }

        override fun startActivityForResult(intent: Intent?, requestCode: Int) {
            intent ?: return
            val api = apiDispatcher.getApi(event) ?: return
            pendingResults[requestCode] = api to this
            @Suppress("DEPRECATION")
            host.activity.startActivityForResult(intent, requestCode)
        }
    }

    /** The html of the runtime's page [type]: its notice, centred; [showToast] also shows the notice as a toast. */
    fun loadContent(type: WebPageType, showToast: Boolean = true): String {
        val text = context.getString(type.textRes)
        if (showToast) Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        return "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head>" +
            "<body style=\"text-align:center;padding-top:40%;color:#888\">${TextUtils.htmlEncode(text)}</body></html>"
    }

    /** Shows the runtime's page [type] in the web view. */
    fun load(type: WebPageType) {
        webView.loadDataWithBaseURL(null, loadContent(type), "text/html", "utf-8", null)
    }
}
