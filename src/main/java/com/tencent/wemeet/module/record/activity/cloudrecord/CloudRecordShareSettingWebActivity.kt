/*
 * Shows the cloud-record share-setting web page with a trimmed navigation bar, and forwards the
 * launch extras to a plugin action once a view model is bound. setupNavBar and resetNavBar both
 * hide the refresh button and swap in a back icon for the close button. Only setupNavBar also
 * makes that button act as back.
 */
package com.tencent.wemeet.module.record.activity.cloudrecord

import android.view.View
import com.tencent.wemeet.components.webview.activity.GestureUIWebViewActivity
import com.tencent.wemeet.components.webview.view.WebViewNavBar
import com.tencent.wemeet.module.record.R
import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class CloudRecordShareSettingWebActivity : GestureUIWebViewActivity() {
    companion object {
        private fun CloudRecordShareSettingWebActivity.onCloseClick(view: View) {
            onBackPressed()
        }
    }

    override fun setupNavBar() {
        // The bar is looked up before the base setup runs. If the container or the id is missing,
        // the base setup still runs and the customisation is skipped.
        val navBar = webViewContainer?.findViewById<WebViewNavBar>(R.id.webHeaderView)
        super.setupNavBar()
        if (navBar == null) return
        navBar.setRefreshBtnVisible(false)
        navBar.setCloseBtnImageRes(R.drawable.wm_back_normal)
        navBar.setCloseBtnClickListener { view -> onCloseClick(view) }
    }

    override fun resetNavBar() {
        val navBar = navBar
        if (navBar == null) return
        navBar.setRefreshBtnVisible(false)
        navBar.setCloseBtnImageRes(R.drawable.wm_back_normal)
    }

    override fun bindViewModel(vm: RemoteViewModel) {
        super.bindViewModel(vm)
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "jordan_cloud, ${intent.extras}",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
        // A missing bundle or extra becomes an empty string, so the map always carries all three
        // keys.
        val info = mapOf(
            "id" to (intent.extras?.getString("id") ?: ""),
            "url" to (intent.extras?.getString("url") ?: ""),
            "from" to (intent.extras?.getString("from") ?: "")
        )
        handleExternalAction("CloudRecordSettingPlugin", 16, info)
    }
}
