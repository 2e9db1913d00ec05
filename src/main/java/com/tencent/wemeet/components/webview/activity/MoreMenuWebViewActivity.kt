/*
 * Adds a throttled "more" button to the navigation bar of a gesture-enabled web-view page, and
 * that button opens a share sheet of menu items built from view-model payloads. readIntentExtras
 * takes the URL and an optional title from the intent, and it finishes the activity when the URL
 * is missing. onListPayload rebuilds the menu group and dismisses an open sheet, then
 * showActionSheet copies the group into the sheet just before showing it. Callback actions 457 and
 * 458 close the page.
 */
package com.tencent.wemeet.components.webview.activity

import android.view.View
import com.tencent.wemeet.components.webview.view.RemoteShareSheet
import com.tencent.wemeet.ktextensions.OnThrottleClickListener
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.webview.ToolbarItem

open class MoreMenuWebViewActivity : GestureUIWebViewActivity(), WebViewUiHandler {
    private var url: String? = null

    /**
     * Built on first access, which happens in onListPayload or on the first menu show, so
     * viewModel has to be usable by then.
     */
    private val shareActionSheet: RemoteShareSheet by lazy { RemoteShareSheet(this, viewModel) }

    /**
     * Holds at most one group, because onListPayload clears it before adding each newly built
     * list.
     */
    private val menuGroups = arrayListOf<List<ToolbarItem>>()

    /**
     * 从intent读取用户期望的标题，这会覆盖H5提供的标题
     */
    private fun applyIntentTitle() {
        // A null or empty title extra leaves useWebTitle and webViewTitle unchanged.
        intent.getStringExtra("title")?.let {
            if (it.isNotEmpty()) {
                useWebTitle = false
                webViewTitle = it
            }
        }
    }

    private fun setupNavBar2() {
        navBar?.apply {
            setRefreshBtnVisible(false)
            setTitleTextSize(DensityUtil.dp2px(R.dimen.wm_textSize16dp).toFloat())

            setRightBtnVisible(true)
            setRightBtnImageRes(R.drawable.wm_more_normal, R.string.wm_abt_common_more)
            setRightBtnClickLister(OnThrottleClickListener(this@MoreMenuWebViewActivity::onMoreClicked, 300))
        }
    }

    private fun showActionSheet() {
        // The sheet is refreshed from menuGroups on every show, so a payload that arrived while
        // the sheet was hidden appears the next time it opens.
        updateActionSheet()
        shareActionSheet.show()
    }

    private fun updateActionSheet() {
        shareActionSheet.setItemLists(menuGroups.toTypedArray())
    }

    override fun readIntentExtras() {
        url = intent.getStringExtra("url")
        url?.let {
            applyIntentTitle()
            loadingUrl = it
        } ?: run {
            // This branch runs only when url is null, so the logged value is always null.
            LoggerHolder.log(3, LogTag.DEFAULT.name, "open webview with an invalid url: $url", null, "unknown_file", "unknown_method", 0)
            finish()
        }
    }

    override fun setupNavBar() {
        super.setupNavBar()
        setupNavBar2()
    }

    /**
     * Unlike setupNavBar2, this resets only visibility and the more icon, leaving title size and
     * the click listener as they were.
     */
    override fun resetNavBar() {
        navBar?.apply {
            setRefreshBtnVisible(false)
            // 设置更多按钮
            setRightBtnVisible(true)
            setRightBtnImageRes(R.drawable.wm_more_normal, R.string.wm_abt_common_more)
        }
    }

    override fun handleJsCallbackAction(it: Map<String, Any>) {
        super.handleJsCallbackAction(it)
        // The map has to carry callback_action as a Long, or the cast fails.
        val action = (it["callback_action"] as Long).toInt()
        when (action) {
            457 -> {
                finish()
            }
            458 -> {
                finish()
            }
        }
    }

    override fun onListPayload(payload: List<Any>) {
        super.onListPayload(payload)
        val menuList = mutableListOf<ToolbarItem>()
        for (it in payload) {
            // Each entry has to be a HashMap with menu_id as Long, menu_title as String and enable
            // as Boolean, while menu_red_dot_path is optional.
            val map = it as HashMap<String, Any>
            val toolbarItem: ToolbarItem = ToolbarItem()
            toolbarItem.id = (map["menu_id"] as Long).toInt()
            toolbarItem.label = map["menu_title"] as String
            // enable controls visibility only, since isEnabled is set true for every item.
            toolbarItem.isVisible = map["enable"] as Boolean
            if (map.containsKey("menu_red_dot_path")) {
                toolbarItem.redDotPath = map["menu_red_dot_path"] as String
            }
            toolbarItem.isEnabled = true
            // Ids without a case here get no iconRes assigned by this method.
            when (toolbarItem.id) {
                1 -> {
                    toolbarItem.iconRes = R.drawable.wm_action_icon_copy_url
                }
                2 -> {
                    toolbarItem.iconRes = R.drawable.wm_action_icon_open_new_url
                }
                64 -> {
                    toolbarItem.iconRes = R.drawable.wm_action_icon_web_app_collect
                }
                128 -> {
                    toolbarItem.iconRes = R.drawable.wm_action_icon_web_app_cancel_collect
                }
                256 -> {
                    toolbarItem.iconRes = R.drawable.wm_icon_share_open_app
                }
                512 -> {
                    toolbarItem.iconRes = R.drawable.wm_action_icon_remove
                }
                2048 -> {
                    toolbarItem.iconRes = R.drawable.wm_action_icon_refresh_web_page
                }
                4096 -> {
                    toolbarItem.iconRes = R.drawable.wm_action_icon_report
                }
            }
            menuList.add(toolbarItem)
        }

        // An open sheet is dismissed so it does not keep showing the old list, and the new list
        // reaches it on the next showActionSheet.
        if (shareActionSheet.isShowing()) {
            shareActionSheet.dismiss()
        }
        menuGroups.clear()
        menuGroups.add(menuList)
    }

    private fun onMoreClicked(v: View) {
        // Clicks before the view model is ready are ignored, so neither the lazy sheet nor
        // viewModel is touched too early.
        if (!isViewModelInitialized()) {
            return
        }
        showActionSheet()
        viewModel.handle(
            15,
            mapOf(
                "operation_id" to 0
            )
        )
    }

    companion object
}
