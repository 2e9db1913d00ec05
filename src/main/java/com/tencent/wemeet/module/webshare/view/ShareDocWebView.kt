/*
 * Web view container for shared documents. It replaces the stock loading content with a black
 * overlay and, on request, shows or hides either that overlay or the activity's loading dialog. It
 * also repackages external callbacks into a small action/param map for one registered listener,
 * and onFinishInflate must run before dismissLoading or setFullScreen.
 */
package com.tencent.wemeet.module.webshare.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.wemeet.components.webview.main.WebViewMainContainer
import com.tencent.wemeet.module.webshare.binding.LoadingBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "web_share")
class ShareDocWebView(ctx: Context, attrs: AttributeSet) : WebViewMainContainer(ctx, attrs) {
    /**
     * Set only when loadProgressView is a ViewGroup, yet dismissLoading and setFullScreen read it
     * without a check, so they need that to have happened.
     */
    private lateinit var loadingBinding: LoadingBinding

    /**
     * Holds a single listener: setting a new one replaces the old, and with null the repackaged
     * events go nowhere.
     */
    private var callback: ShareDocWebViewCallback? = null

    fun setCallback(callback: ShareDocWebViewCallback?) {
        this.callback = callback
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val loadingContainer = loadProgressView
        if (loadingContainer !is ViewGroup) return
        // Clears the default progress content so that only the inflated overlay remains in the
        // container.
        loadingContainer.removeAllViews()
        val inflater = LayoutInflater.from(context)
        loadingBinding = LoadingBinding.inflate(inflater, loadingContainer)
        loadingBinding.root.setBackgroundColor(Color.BLACK)
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelCreated(vm)
        sendModuleAction("WebAppSharePlugin", 28, null)
    }

    /**
     * Reverses both modes of setFullScreen: it hides the overlay, shows the web view again and
     * closes the activity's loading dialog when the host is a BaseActivity.
     */
    override fun dismissLoading() {
        val activity = getActivity()
        logInfo("dismissLoading")
        loadingBinding.root.visibility = View.GONE
        getCurrentWebView()?.visibility = View.VISIBLE

        if (activity is BaseActivity) {
            activity.dismissLoading()
        }
    }

    override fun dispatchExternalCallback(map: Variant.Map) {
        super.dispatchExternalCallback(map)
        val action = map.getInt("callback_action")
        // Only action and, when present, param are forwarded, and all other keys are dropped; for
        // example {callback_action: 3, param: x, other: y} becomes {action: 3, param: x}.
        val eventMap = Variant.CREATOR.newMap().apply {
            set("action", action)
            if (map.has("param")) {
                set("param", map.get("param"))
            }
        }
        callback?.onCallback(eventMap)
    }

    override fun setFullScreen(text: String, fullScreen: Boolean) {
        logInfo("fullScreen = $fullScreen")
        val activity = getActivity()
        // Returns before touching any view when the host is not a BaseActivity, even in
        // full-screen mode where the activity itself is not used.
        if (activity !is BaseActivity) return
        if (fullScreen) {
            loadingBinding.root.visibility = View.VISIBLE
            loadingBinding.content.text = text
            getCurrentWebView()?.visibility = View.GONE
        } else {
            if (text.isNotEmpty()) {
                activity.showLoading(text)
            } else {
                activity.showLoading("")
            }
        }
    }

    private fun logInfo(msg: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, msg, null, "unknown_file", "unknown_method", 0)
    }

    interface ShareDocWebViewCallback {
        fun onCallback(map: Variant.Map)
    }

    companion object
}
