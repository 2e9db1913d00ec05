/*
 * Web view activity with no nav bar and a transparent container. It reports full progress when a
 * page finishes and reveals the web view on callback action 253.
 */
package com.tencent.wemeet.sdk.activityguide

import android.view.View
import com.tencent.wemeet.components.webview.activity.GestureUIWebViewActivity
import com.tencent.wemeet.components.webview.view.WebViewContainer
import com.tencent.wemeet.websdk.wmwebview.WmWebView

/**
 *  去掉导航栏，背景设置为透明
 */
class TransparentWebViewActivity : GestureUIWebViewActivity() {

    override fun setupNavBar() {
        super.setupNavBar()
        // Kept in a local so the posted lambda gets the same non-null container.
        val cont = webViewContainer
        cont ?: return
        navBar?.visibility = View.GONE
        cont.setBackgroundColor(0x00000000)
        // Runs after the web view's queued work. makeTransparent switches the container to a
        // software layer and clears its background again.
        webViewBase?.post { makeTransparent(cont) }
    }

    // 不重置导航栏
    override fun resetNavBar() {
    }

    override fun onPageFinished(view: WmWebView?, url: String) {
        super.onPageFinished(view, url)
        // Unlike the progress reports of ExternalLinkWebViewActivity, this sends view_id 1 and no
        // url.
        handleWebViewEvent(6, mapOf("process" to 100, "view_id" to 1))
    }

    override fun handleJsCallbackAction(map: Map<String, Any>) {
        super.handleJsCallbackAction(map)
        // The value must be a Long; a missing key or another type makes the cast fail.
        val cmd = (map["callback_action"] as Long).toInt()
        when (cmd) {
            253 -> {
                webViewContainer?.let {
                    webViewBase?.visibility = View.VISIBLE
                    it.getLoadFailedView().visibility = View.GONE
                }
            }
            else -> {}
        }
    }

    companion object {
        private fun makeTransparent(cont: WebViewContainer) {
            cont.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            cont.setBackgroundColor(0x00000000)
        }
    }
}
