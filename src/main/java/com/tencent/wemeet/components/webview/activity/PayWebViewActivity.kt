/*
 * Hosts payment web pages: reads the start URL and a go-back flag from the intent, binds to the
 * WeChat login service, and turns numbered JS callback actions into native steps. Those steps open
 * another pay page, ask for WeChat binding or authorization, pass a token back into the page, or
 * show a toast or alert. The service is bound in readIntentExtras and unbound in onDestroy.
 * pendingAuth is only used after the user confirms the authorization dialog. When go-back is off,
 * the back and forward checks and buttons are disabled.
 */
package com.tencent.wemeet.components.webview.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.wemeet.components.webview.R
import com.tencent.wemeet.components.webview.manager.JsScriptBuilder
import com.tencent.wemeet.module.navigate2
import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel
import com.tencent.wemeet.sdk.auth.impl.wechat.WxLoginService
import com.tencent.wemeet.sdk.auth.aidl.AuthService
import com.tencent.wemeet.sdk.base.AppInstallChecker
import com.tencent.wemeet.sdk.uikit.dialog.WmDialog
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.websdk.wmwebview.WmWebView

class PayWebViewActivity : GestureUIWebViewActivity() {

    companion object

    /**
     * Starts false but readIntentExtras sets it from the extra, which defaults to true when
     * absent; it gates canGoBack, canGoForward and updateNavButtons.
     */
    private var supportGoBack = false

    /**
     * May still be null when the dialog button is tapped, in which case the safe call skips
     * registering the callback.
     */
    internal var pendingAuth: AuthService? = null
    private val serviceConnection = PayServiceConnection(this)
    private val bridge = PayAuthCallback(this)

    override fun readIntentExtras() {
        // A missing extra becomes an empty string rather than null.
        loadingUrl = intent.getStringExtra("url") ?: ""
        supportGoBack = intent.getBooleanExtra("support_go_back", true)
        val intent = Intent(this, WxLoginService::class.java)
        intent.setPackage(packageName)
        // This binding is released by unbindService in onDestroy.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE)
    }

    override val layoutResId: Int get() {
        return R.layout.wm_activity_webview
    }

    override fun getViewModelType(): Int = 49

    override fun bindViewModel(viewModel: RemoteViewModel) {
        super.bindViewModel(viewModel)
        // If loadingUrl is null, bindViewModel returns here and nothing is sent.
        sendInChunks(loadingUrl ?: return, "{\"module\":\"PayWebViewPlugin\"}")
    }

    override fun handleJsCallbackAction(data: Map<String, Any>) {
        // The cast throws if callback_action is missing or is not a Long.
        val action = (data["callback_action"] as Long).toInt()
        when (action) {
            // Opens the given URL as a new pay page with go-back off and closes this one;
            // execution then falls through to the super call below.
            357 -> {
                if (!AppInstallChecker.isWechatInstalled()) {
                    showToastRes(R.string.wm_wechat_not_installed)
                    return
                }
                val param = data["param"] as Map<*, *>
                val shopUrl = param["url"] as String
                navigate2("wemeet://page/pay/webview", Bundle().apply {
                    putString("url", shopUrl)
                    putBoolean("support_go_back", false)
                })
                finish()
            }
            358 -> {
                if (!AppInstallChecker.isWechatInstalled()) {
                    showToastRes(R.string.wm_wechat_not_installed)
                    return
                }
                val param = data["param"] as Map<*, *>
                val type = param["type"] as String
                val title: String
                val desc: String
                val actionText: String
                // Type "1" selects the binding texts and "2" the authorization texts; any other
                // type is logged and returns without reaching the super call.
                if (type == "1") {
                    title = getString(R.string.wm_webview_bind_wx_title)
                    desc = getString(R.string.wm_webview_bind_wx_desc)
                    actionText = getString(R.string.wm_webview_bind_wx_action)
                } else if (type == "2") {
                    title = getString(R.string.wm_webview_wx_auth_title)
                    desc = getString(R.string.wm_webview_wx_auth_desc)
                    actionText = getString(R.string.wm_webview_wx_auth_action)
                } else {
                    LoggerHolder.log(3, LogTag.DEFAULT.name, "invalid type for wx auth requesting. [$type]", null, "unknown_file", "unknown_method", 0)
                    return
                }
                WmDialog(this).show {
                    title(title)
                    content(desc)
                    setCancelable(true)
                    // On confirm, the external action is sent with the same type before the bridge
                    // callback is registered on pendingAuth.
                    positiveBtn(actionText) { _, _ ->
                        handleExternalAction("PayWebViewPlugin", 1, mapOf("type" to type))
                        pendingAuth?.registerCallback(bridge)
                    }
                }
            }
            359 -> {
                // Here param is a plain string, not a map, and it becomes the argument of
                // UpdatePayWebToken in the page.
                val data = data["param"] as String
                val webView2 = webViewContainer?.webView
                val script = JsScriptBuilder.buildFunctionCall("UpdatePayWebToken", data)
                // the script's result is not used
                webView2?.callJS(script, ValueCallback<String> { })
            }
            255 -> {
                val msg = data["param"] as Map<*, *>
                showToast(msg["msg"] as String)
            }
            256 -> {
                val param = data["param"] as Map<*, *>
                val url = param["url"] as String
                // Comparing with true makes a missing or non-Boolean value count as false.
                val supportGoBack = param["support_go_back"] == true
                val closeCurrentPage = param["close_current_page"] == true
                navigate2("wemeet://page/pay/webview", Bundle().apply {
                    putString("url", url)
                    putBoolean("support_go_back", supportGoBack)
                })
                if (closeCurrentPage) {
                    finish()
                }
                // This is the only case that returns before the super call below.
                return
            }
            364 -> {
                showPayAlert(data)
            }
        }
        // Reached for every action except 256 and the early exits of 357 and 358, including
        // unknown action numbers.
        super.handleJsCallbackAction(data)
    }

    private fun showPayAlert(data: Map<String, Any>) {
        val param = data["param"] as Map<*, *>
        val title = param["title"] as String
        val content = param["msg"] as String
        val positive = param["positiveText"] as String
        WmDialog(this).show {
            title(title)
            content(content)
            positiveBtn(positive)
        }
    }

    override fun onNavigateUrl(url: String) {
        super.onNavigateUrl(url)
        navBar?.setTitleText(url)
    }

    override fun onPageFinished(webView: WmWebView?, url: String) {
        super.onPageFinished(webView, url)
    }

    override fun shouldOverrideUrl(webView: WmWebView, url: String): Boolean {
        // These schemes are handed to the system so another app can open them; if none can, the
        // error is logged and the URL goes to the default handling.
        if (url.startsWith("mqqapi://") || url.startsWith("weixin://") ||
            url.startsWith("sms://") || url.startsWith("tel:")) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                return true
            } catch (exception: ActivityNotFoundException) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, null, exception, "unknown_file", "unknown_method", 0)
            }
        }

        return super.shouldOverrideUrl(webView, url)
    }

    override fun updateNavButtons() {
        super.updateNavButtons()
        // Runs after super so that both buttons stay disabled whatever state super set.
        if (!supportGoBack) {
            val binding = webViewContainer?.binding
            if (binding != null) {
                binding.btnGoBack.isEnabled = false
                binding.btnGoForward.isEnabled = false
            }
        }
    }

    override fun canGoBack(): Boolean {
        return super.canGoBack() && supportGoBack
    }

    override fun canGoForward(): Boolean {
        return super.canGoForward() && supportGoBack
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only an intent carrying a URL triggers a reload, and supportGoBack is not read again.
        if (intent.hasExtra("url")) {
            loadingUrl = intent.getStringExtra("url")
            webViewContainer?.webView?.loadUrlChecked(loadingUrl)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the bindService call in readIntentExtras.
        unbindService(serviceConnection)
    }
}
