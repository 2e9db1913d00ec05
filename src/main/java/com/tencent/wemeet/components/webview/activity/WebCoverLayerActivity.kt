/*
 * Turns the web view activity into a see-through overlay by making backgrounds transparent and
 * hiding the loading messages, the progress bar and the extra container children. The bottom bar
 * is pinned to status "2". Most of this happens in attachReusedWebView, after the base class
 * attaches the view. When callback action 253 arrives, handleJsCallbackAction shows the web view
 * and hides the load-failed view.
 */
package com.tencent.wemeet.components.webview.activity

import android.graphics.Color
import android.view.View
import com.tencent.wemeet.components.webview.R
import com.tencent.wemeet.ktextensions.children
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible

/**
 * Web page shown as a transparent layer over the current screen.
 */
class WebCoverLayerActivity : UIWebViewActivity() {

    /**
     * Messages are only logged at level 6 and are never displayed.
     */
    override fun showMessage(str: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "no need show loading", null, "unknown_file", "unknown_method", 0)
    }

    override fun initBackground() {
        super.initBackground()
        binding.root.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun handleJsCallbackAction(map: Map<String, Any>) {
        super.handleJsCallbackAction(map)
        // A missing callback_action key or a non-Long value makes the cast throw. Codes other than
        // 253 add nothing beyond the base handling.
        when ((map["callback_action"] as Long).toInt()) {
            253 -> {
                webViewContainer?.apply {
                    webView?.visibility = View.VISIBLE
                    getLoadFailedView().visibility = View.GONE
                }
            }
        }
    }

    override fun applyUiStyleFromUrl() {
        setProgressHidden(true)
        webViewContainer?.binding?.webProgressBarLayout?.setVisible(false)
    }

    override fun attachReusedWebView(): Int {
        val de = super.attachReusedWebView()
        webViewContainer?.run {
            // Only the webParentContainer child stays visible.
            children?.forEach {
                if (it.id != R.id.webParentContainer) {
                    it.setVisible(false)
                }
            }
        }
        binding.webViewContainer.setBackgroundColor(Color.TRANSPARENT)
        webViewContainer?.setBackgroundColor(Color.TRANSPARENT)
        webViewContainer?.binding?.webParentContainer?.setBackgroundColor(Color.TRANSPARENT)
        webViewBase?.setBackgroundColor(Color.TRANSPARENT)
        webViewBase?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        setBottomBarStatus("2")
        return de
    }

    /**
     * The argument is ignored, so status "2" is always applied.
     */
    override fun setBottomBarStatus(status: String) {
        applyBottomBarStatus("2")
    }
}
