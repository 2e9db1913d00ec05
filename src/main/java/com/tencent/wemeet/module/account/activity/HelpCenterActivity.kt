/*
 * Sets up a web view screen for help documents from intent extras, with defaults when an extra is
 * missing. When only_fix_first_page_title is set, the first page keeps the fixed subject title and
 * later pages may take other titles.
 */
package com.tencent.wemeet.module.account.activity

import com.tencent.wemeet.components.webview.activity.GestureUIWebViewActivity

class HelpCenterActivity : GestureUIWebViewActivity() {

    private var onlyFixFirstPageTitle = false
    private var rightBtnShown = false
    override val rightBtnVisible: Boolean get() = rightBtnShown
    override var useWebTitle: Boolean = false
        get() = if (onlyFixFirstPageTitle) {
            field && canGoBack()
        } else {
            field
        }

    override fun readIntentExtras() {
        loadingUrl = intent.getStringExtra("docs_list_url") ?: ""
        // 使用subject字段作为网页标题
        webViewTitle = intent.getStringExtra("subject") ?: ""
        // 右侧按钮是否可见
        rightBtnShown = intent.getBooleanExtra("upload_button_show", false)
        // title字段作为副标题
        subTitle = intent.getStringExtra("title") ?: ""
        showSubTitle = intent.getBooleanExtra("show_sub_title", true)
        // 使用网页的标题.
        useWebTitle = intent.getBooleanExtra("useWebTitle", false)
        // 只控制第一页面的标题
        onlyFixFirstPageTitle = intent.getBooleanExtra("only_fix_first_page_title", false)
    }

    /**
     * Does nothing unless onlyFixFirstPageTitle is set. Whenever navigation lands on a page with
     * no back history, webViewTitle is restored.
     */
    override fun onNavigateUrl(url: String) {
        if (onlyFixFirstPageTitle) {
            if (useWebTitle) {
                if (url.isNotEmpty()) {
                    navBar?.setTitleText(url)
                }
            }
            if (!canGoBack()) {
                navBar?.setTitleText(webViewTitle)
            }
        }
    }

    override fun setupNavBar() {
        super.setupNavBar()
        // Returns when the base setup left no nav bar, so the refresh button is shown only when
        // one exists.
        navBar ?: return
        navBar?.setRefreshBtnVisible(true)
    }
}
