/*
 * Web container for the webinar summary page: it loads a URL once a view model is attached,
 * restyles the inherited load-failure screen with a retry link and a back-home button, and reports
 * close requests to a host callback. setCurrentUrl may be called before attachment. In that case
 * the URL waits in pendingUrl and is loaded in onViewModelAttached, right after the plugin action
 * is sent. currentUrl keeps the last requested URL so the retry link can reload it. Callback
 * actions from the web layer arrive through dispatchExternalCallback and update the loading state
 * or request a close.
 */
package com.tencent.wemeet.sdk.meeting.aftermeeting

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.components.webview.main.WebViewMainContainer
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.util.DensityUtil2

/**
 * 网络研讨会会后总结页
 */
@WemeetModule(name="app")
class AfterMeetingWebinarSummaryView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : WebViewMainContainer(context, attrs) {

    /**
     * Set only while no view model is attached; cleared once the attach-time load has run.
     */
    private var pendingUrl: String? = null
    private var currentUrl: String? = null
    /**
     * Optional. When none is set, close requests from the page or from the back-home button go
     * nowhere.
     */
    private var callback: WebinarCallback? = null

    interface WebinarCallback {
        fun onRequestClose()
    }

    fun setCallback(callback: WebinarCallback) {
        this.callback = callback
    }

    private fun notifyCallback() {
        callback?.onRequestClose() ?: return
    }

    override fun dispatchExternalCallback(data: Variant.Map) {
        super.dispatchExternalCallback(data)
        // The base class sees every action first. Here, 253 goes to handleLoadingState and 258 to
        // the close callback; any other value is ignored.
        when (data.getInt("callback_action")) {
            253 -> {
                this.handleLoadingState(data)
            }
            258 -> {
                notifyCallback()
            }
            else -> {

            }
        }
    }

    private fun handleLoadingState(data: Variant.Map) {
        val param = data["param"].asMap()
        val isLoading = param["is_loading"].asBoolean()
        val loadError = param["load_error"].asBoolean()

        if ((this@AfterMeetingWebinarSummaryView.loadFailedView.visibility != View.VISIBLE)) {
            this@AfterMeetingWebinarSummaryView.updateVisible(!loadError)
        }
        if ((!isLoading)) {
            this@AfterMeetingWebinarSummaryView.updateVisible(!loadError)
        }
    }

    fun sendCloseEvent() {
        sendModuleAction("PostMeetingSummaryPlugin", 230, null)
    }

    fun setCurrentUrl(url: String) {
        currentUrl = url
        if (isViewModelAttached()) {
            loadPage(url)
            return
        }
        pendingUrl = url
    }

    override fun onViewTreeInflated() {
        super.onViewTreeInflated()

        val paramsLoadFailIv = loadFailIv.layoutParams as ConstraintLayout.LayoutParams
        paramsLoadFailIv.topMargin = DensityUtil2.dpToPxByDensity(84f)
        loadFailIv.layoutParams = paramsLoadFailIv
        loadFailIv.setImageResource(R.drawable.wm_webview_webinar_summary_load_fail_out)

        loadRetryTv.visibility = View.VISIBLE
        loadRetryTv.setOnThrottleClickListener {
            // Retry reloads the last URL given to setCurrentUrl; if no URL has been set yet, the
            // click does nothing.
            val urlLoad = this@AfterMeetingWebinarSummaryView.currentUrl ?: return@setOnThrottleClickListener
            loadPage(urlLoad, true)
        }
        reloadingBtn.setText(R.string.wm_afterMeetingWebinarSummaryBackHomeBtn)
        reloadingBtn.setBackgroundResource(R.drawable.wm_btn_webinar_summary_back_home_selector)
        reloadingBtn.layoutParams.width = DensityUtil2.dpToPxByDensity(104f)
        reloadingBtn.layoutParams.height = DensityUtil2.dpToPxByDensity(32f)
        // Back-home both sends the close action to the plugin and asks the host to close.
        reloadingBtn.setOnThrottleClickListener {
            sendCloseEvent()
            notifyCallback()
        }
    }

    private fun loadPage(url: String, forceReload: Boolean = false) {
        loadUrl(url)
        // Only a forced reload, which the retry link requests, calls updateVisible(false).
        if (forceReload) {
            this.updateVisible(false)
        }
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // The plugin action is sent before any pending URL is loaded.
        sendModuleAction("PostMeetingSummaryPlugin", 28, null)
        val url = pendingUrl
        if (url != null) {
            loadPage(url)
        }
        pendingUrl = null
    }

    companion object
}
