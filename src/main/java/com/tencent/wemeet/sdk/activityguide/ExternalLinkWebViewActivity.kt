/*
 * Web page activity for external links whose loading waits for a payload flag. Intent extras set
 * the bottom toolbar state and a back path. An empty back path finishes the page and shows a close
 * button instead of back. A destination path in the intent starts a global navigation. Until
 * onMapPayload delivers can_open true, loadCurrentUrl loads nothing, and a false value shows the
 * load-failed view. Progress, close clicks and reloads go to the view model as numbered events.
 */
package com.tencent.wemeet.sdk.activityguide

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.tencent.wemeet.components.webview.activity.GestureUIWebViewActivity
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel
import com.tencent.wemeet.sdk.appcommon.remote.webNavigateGlobally
import com.tencent.wemeet.sdk.base.ActivityController
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class ExternalLinkWebViewActivity : GestureUIWebViewActivity() {

    /**
     * False until a payload sets it; loadCurrentUrl checks it before loading.
     */
    var canOpen = false
        private set
    private var bottomToolbarVisible = true
    private var backPath: String = ""

    // 若 backPath 为空则结束当前页面
    private fun finishIfNoBackPath() {
        if (TextUtils.isEmpty(backPath)) {
            finish()
        }
    }

    // 根据 backPath 确定关闭按钮图标及文案
    private fun updateCloseButton() {
        val iconRes = if (TextUtils.isEmpty(backPath)) {
            R.drawable.wm_webview_close_normal
        } else {
            R.drawable.wm_back_normal
        }
        val stringRes = if (TextUtils.isEmpty(backPath)) {
            R.string.wm_abt_common_close
        } else {
            R.string.wm_abt_common_back
        }
        navBar?.setCloseBtnImageRes(iconRes, stringRes)
    }

    private fun handleIntent(intent: Intent) {
		finishIfNoBackPath()
        // This runs even when the previous call finished the page, because finish() only schedules
        // the close.
        navigateFromIntent(intent)
    }

    private fun navigateFromIntent(intent: Intent) {
        // Example: url "A" with destination_path "B" navigates to "B" with back_path "A", so the
        // next page has a back path. Without destination_path, no navigation happens.
        val destinationPath = intent.getStringExtra("destination_path") ?: ""
        if (TextUtils.isEmpty(destinationPath)) {
            return
        }
        val url = intent.getStringExtra("url") ?: ""
        val schemeUrl = intent.getStringExtra("scheme_url") ?: ""
        webNavigateGlobally(
            schemeUrl,
            mapOf(
                "bottom_toolbar" to if (bottomToolbarVisible) "1" else "0",
                "back_path" to url,
                "url" to destinationPath,
                "scheme_url" to schemeUrl,
            ),
        )
        LogTag.DEFAULT
    }

    override fun readIntentExtras() {
        super.readIntentExtras()
        val enableBottomToolbar = intent.getStringExtra("bottom_toolbar")
        // A missing extra counts as "1". Any other number hides the toolbar, sets bottom bar
        // status "2" and is passed on as "0" when navigating.
        bottomToolbarVisible = Integer.parseInt(enableBottomToolbar ?: "1") == 1
        if (!bottomToolbarVisible) {
            setBottomBarStatus("2")
        }
        // Read before handleIntent, which decides whether to finish based on it.
        backPath = intent.getStringExtra("back_path") ?: ""
        LogTag.DEFAULT
        handleIntent(intent)
    }

    override fun setupNavBar() {
        super.setupNavBar()
        // Without a container, the refresh button, close icon and close listener are all left
        // unset.
        webViewContainer ?: return
        navBar?.setRefreshBtnVisible(false)
        updateCloseButton()
        navBar?.setCloseBtnClickListener { onCloseButtonClicked(it) }
    }

    override fun loadCurrentUrl() {
        // Nothing loads before a payload has set canOpen.
        if (canOpen) {
            webViewBase?.loadUrlChecked(loadingUrl)
        }
    }

    override fun onMapPayload(map: Map<String, Any?>) {
        super.onMapPayload(map)
        // The payload must carry a Boolean under can_open, or the cast fails.
        val canOpen = map["can_open"] as Boolean
        this.canOpen = canOpen
        // The flag is stored before this check, so a later loadCurrentUrl follows it even when
        // there is no container.
        webViewContainer ?: return
        if (canOpen) {
            webViewBase?.visibility = View.VISIBLE
            webViewBase?.loadUrlChecked(loadingUrl)
            webViewContainer?.getLoadFailedView()?.visibility = View.GONE
        } else {
            webViewBase?.visibility = View.GONE
            webViewBase?.stopLoading()
            webViewContainer?.getLoadFailedView()?.visibility = View.VISIBLE
        }
    }

    override fun onProgressChanged(newProgress: Int) {
        super.onProgressChanged(newProgress)
        reportProcess(newProgress, 3, loadingUrl.orEmpty())
    }

    // Event 6 reports page-load progress for the given view, as TransparentWebViewActivity does.
    private fun reportProcess(process: Int, viewId: Int, url: String) {
        handleWebViewEvent(6, mapOf("process" to process, "view_id" to viewId, "url" to url))
    }

    override fun bindViewModel(viewModel: RemoteViewModel) {
        super.bindViewModel(viewModel)
        // Sends the current url under action 12 at bind time. The reload button sends the same
        // action instead of reloading the web view itself.
        viewModel.handle(12, mapOf("url" to loadingUrl.orEmpty()))
        webViewContainer?.getReloadingBtn()?.setOnClickListener { onReloadClicked(viewModel) }
    }

    private fun onReloadClicked(viewModel: RemoteViewModel) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "btn_reloading", null, "unknown_file", "unknown_method", 0)
        viewModel.handle(12, mapOf("url" to loadingUrl.orEmpty()))
    }

    private fun onCloseButtonClicked(view: View) {
        // When goBack() returns false the page finishes. Event 10 with view_id 3 is sent in both
        // cases.
        if (!goBack()) finish()
        viewModel.handle(10, mapOf("view_id" to 3, "url" to loadingUrl.orEmpty()))
    }

}
