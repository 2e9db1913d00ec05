/*
 * Toolbar-hosted in-meeting layout that embeds a ShareDocWebView and links it with a view model.
 * Annotated properties from the view model load URLs and drive the web view's loading and failure
 * states. The view sends reload, hide-loading and orientation events back through
 * getViewModel().handle. Orientation is reported once when the view model attaches and again
 * whenever a configuration change alters it. Host margins become padding, except while entered,
 * when the padding is zero.
 */
package com.tencent.wemeet.module.webshare.view

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.api.ToolbarButtonHost
import com.tencent.wemeet.module.api.ToolbarLayout
import com.tencent.wemeet.module.webshare.R
import com.tencent.wemeet.module.webshare.binding.InmeetingBinding
import com.tencent.wemeet.sdk.BuildVariant
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible
import com.tencent.wemeet.uikit.widget.popup.BalloonPopup

@WemeetModule(name = "web_share")
class WebShareInmeetingView(ctx: Context, attrs: AttributeSet) : LinearLayout(ctx, attrs), ToolbarLayout,
    MVVMView<StatefulViewModel> {

    private lateinit var binding: InmeetingBinding
    private var webView: ShareDocWebView? = null
    private var rotateButton: View? = null
    /**
     * Last margins from setMargins, restored as padding whenever entered is false.
     */
    private var lastPaddingTop = 0
    private var lastPaddingBottom = 0
    /**
     * True while the view is in the entered state, during which its padding is zero.
     */
    private var entered = false
    /**
     * Last orientation reported to the view model, used to skip configuration changes that keep
     * it.
     */
    private var orientation: Int = 0
    private var popupWindow: BalloonPopup? = null

    override val viewModelType: Int
        get() = 922777254

    /**
     * Reload button handler; it asks the view model to reload rather than reloading the web view
     * directly.
     */
    private fun reloadPage(v: View) {
        logInfo("reload")
        getViewModel().handle(160535)
    }

    /**
     * Called from the web view's callback with its action/param map, which it forwards unchanged
     * to the view model.
     */
    internal fun notifyHideLoading(map: Variant.Map) {
        logInfo("onHideLoading")
        getViewModel().handle(921618, map)
    }

    private fun loadDocHome() {
        webView?.loadUrl("https://doc.weixin.qq.com/freego?target_id=doc-meeting-share")
    }

    /**
     * Inflates without attaching so the layout params come from webContainer, then adds the view
     * explicitly; the cast requires the layout's root to be a ShareDocWebView.
     */
    private fun inflateWebView(): ShareDocWebView {
        val inflater = LayoutInflater.from(context)
        val webView = inflater.inflate(R.layout.wm_web_share_share_doc_webview, binding.webContainer, false)
        binding.webContainer.addView(webView)
        return webView as ShareDocWebView
    }

    private fun openDocHome(v: View) {
        webView?.loadUrl("https://doc.weixin.qq.com/freego?target_id=doc-meeting-share")
    }

    private fun createRotateButton(): View {
        val button = View(context)
        // Switches the activity between portrait and landscape.
        button.setOnThrottleClickListener {
            if (button.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                getActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                getActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        return button
    }

    private fun createDebugButton(): View? {
        if (!BuildVariant.isReportEnabled()) return null
        val button = View(context)
        button.setOnClickListener(this::openDocHome)
        return button
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Must be bound before inflateWebView, which reads binding.webContainer.
        binding = InmeetingBinding.bind(this)

        webView = inflateWebView()
        webView?.setBackgroundColor(0)
        webView?.reloadingBtn?.setOnClickListener(this::reloadPage)
        webView?.setCallback(object : ShareDocWebView.ShareDocWebViewCallback {
            override fun onCallback(map: Variant.Map) {
                notifyHideLoading(map)
            }
        })

        if (BuildVariant.isReportEnabled()) {
            // Posted so the load runs after inflation completes rather than inside
            // onFinishInflate.
            webView?.post { loadDocHome() }
        }
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // Reports the current orientation as soon as a view model exists, because later reports
        // come only from configuration changes.
        updateOrientation(resources.configuration.orientation)
    }

    private fun updateOrientation(screenOrientation: Int) {
        orientation = screenOrientation
        logInfo("notify screenOrientation = $orientation")
        val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE
        getViewModel().handle(835684, Variant.CREATOR.ofBoolean(isLandscape))
    }

    private fun attachIconButton(buttonView: ToolbarButtonHost.ButtonView, view: View, @DrawableRes iconRes: Int) {
        buttonView.attachView(view)
        buttonView.setIconRes(iconRes)
    }

    /**
     * Attaches a button that loads the document home page only when report is enabled; otherwise
     * the host's button view is left untouched.
     */
    override fun addButton(buttonView: ToolbarButtonHost.ButtonView) {
        val debugBtn = createDebugButton() ?: return
        attachIconButton(buttonView, debugBtn, R.drawable.wm_web_share_btn_debug)
    }

    /**
     * Creates the orientation toggle, keeps it in rotateButton and attaches it hidden with the
     * portrait icon.
     */
    override fun removeButton(buttonView: ToolbarButtonHost.ButtonView) {
        val btn = createRotateButton()
        rotateButton = btn
        attachIconButton(buttonView, btn, R.drawable.wm_web_share_btn_rotate_portrait)
        btn.setVisible(false)
    }

    override fun setMargins(top: Int, bottom: Int) {
        // Does nothing when neither margin changed; otherwise it stores both values and reapplies
        // padding using the current entered state.
        if (lastPaddingTop != top || lastPaddingBottom != bottom) {
            lastPaddingTop = top
            lastPaddingBottom = bottom
            setPaddings(entered)
        }
    }

    /**
     * For example, after setMargins(40, 80), onEnter(true) gives padding 0/0 and onEnter(false)
     * restores 40/80.
     */
    private fun setPaddings(to: Boolean) {
        entered = to
        setPadding(0, if (to) 0 else lastPaddingTop, 0, if (to) 0 else lastPaddingBottom)
    }

    @Suppress("unused")
    @VMProperty(name = 744696)
    fun hideLoadingDialog() {
        webView?.dismissLoading()
    }

    @VMProperty(name = 164502)
    fun showLoadingDialog(data: String) {
        logInfo("showLoadingDialog data = $data")
        // Uses the full-screen branch, so the web view stays hidden behind the black overlay
        // showing data until hideLoadingDialog runs.
        webView?.setFullScreen(data, true)
    }

    @Suppress("unused")
    @VMProperty(name = 315042)
    fun loadWebUrl(url: String) {
        logInfo("url = $url")
        webView?.loadUrl(url)
    }

    @Suppress("unused")
    @VMProperty(name = 1002683)
    fun onLoadFailed(visible: Boolean) {
        logInfo("onLoadFailed visible = $visible")
        // Passes the negation, so visible = true calls updateVisible(false).
        webView?.updateVisible(!visible)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val deviceOrientation = newConfig.orientation
        // Compares against the last reported value, so the view model is notified only on a real
        // change.
        if (deviceOrientation != orientation) {
            updateOrientation(deviceOrientation)
            popupWindow?.dismiss()
        }
    }

    @VMProperty(name = 490668)
    fun onEnter(enter: Boolean) {
        logInfo("onEnter = $enter")
        // Entering zeroes the padding, and leaving restores the last margins.
        setPaddings(enter)
    }

    private fun logInfo(msg: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, msg, null, "unknown_file", "unknown_method", 0)
    }
}
