/*
 * Adds exit reporting and a tips balloon to the more-menu webview activity. Three paths call
 * `reportExit` before the activity closes: the throttled close button, back press, and a completed
 * swipe-back. `reportExit` sends `businessId` through `handleExternalAction` with code 204.
 * `showTips` only builds the `BalloonPopup`, and `setTipsVisible` later shows or dismisses it and
 * toggles the floating layout stub.
 */
package com.tencent.wemeet.components.webview.activity

import android.view.View
import com.tencent.wemeet.ktextensions.OnThrottleClickListener
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.widget.popup.BalloonPopup

open class FloatingMoreMenuWebViewActivity : MoreMenuWebViewActivity(), WebViewUiHandler {

    private var anchorView: View? = null
    /**
     * "0" is what the exit report sends unless `setBusinessId` ran before the close.
     */
    private var businessId: String = "0"

    override fun bindViewModel(viewModel: RemoteViewModel) {
        super.bindViewModel(viewModel)
        // The nav bar is configured after the base binding, and `setupNavBar2` does nothing when
        // `navBar` is null.
        setupNavBar2()
    }

    private fun setupNavBar2() {
        val navBar = navBar ?: return
        navBar.setCloseBtnImageRes(R.drawable.wm_webview_close_normal, R.string.wm_abt_common_close)
        // Taps within 300 ms of a handled tap are throttled, so the exit is not reported twice for
        // a double tap.
        navBar.setCloseBtnClickListener(OnThrottleClickListener({
            reportExit()
            finish()
        }, 300))
    }

    private fun reportExit() {
        val reportParams = mapOf("business_Id" to businessId)
        handleExternalAction("UIPlugin", 204, reportParams)
    }

    fun setBusinessId(businessId: String) {
        this.businessId = businessId
    }

    private var popTips: BalloonPopup? = null

    fun showTips(tips: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "tips: $tips", null, "unknown_file", "unknown_method", 0)
        val pop = BalloonPopup(this, 48, false)
        this.popTips = pop
        pop.setText(tips)
        // The popup is not displayed here; it auto-dismisses 5 000 ms after being shown.
        pop.setDismissDelay(5_000L)
    }

    fun setTipsVisible(visible: Boolean) {
        val webContainer = this.webViewContainer ?: return

        // The stub is toggled only when a layout resource has been set on it (id greater than 0).
        if (webContainer.binding.floatingLayoutStub.layoutResource > 0) {
            webContainer.binding.floatingLayoutStub.visibility = if (visible) View.VISIBLE else View.GONE
        }

        // With no tips created yet, only the stub visibility changes.
        val pop = this.popTips ?: return
        if (!visible) {
            pop.dismiss()
            return
        }
        this.anchorView?.let { pop.showAt(it) }
    }

    override fun onBackPressed() {
        reportExit()
        super.onBackPressed()
    }

    override fun onSwipeBackComplete() {
        // The `isFinishing` check keeps a swipe that completes while the activity is already
        // closing from reporting or finishing again.
        if (!isFinishing) {
            reportExit()
            finish()
            overridePendingTransition(0, 0)
        }
    }
}
