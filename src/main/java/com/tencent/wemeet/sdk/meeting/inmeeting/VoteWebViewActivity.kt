/*
 * Shows the vote page in a web view. It loads the URL from the vote_url extra, trims the nav bar
 * down to a back-style close button, and reacts to JS callback actions by finishing or toggling
 * blockBack. While blocked, or when no web history is left, back closes the page. finish() sets a
 * result every time.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.content.Intent
import com.tencent.wemeet.components.webview.activity.GestureUIWebViewActivity
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 投票界面，当前就是WebView的一个承载容器
 */

class VoteWebViewActivity: GestureUIWebViewActivity() {

    companion object

    private var voteInfo: HashMap<String, Any?>? = null
    private var blockBack = false

    override fun onReceivedTitle(title: String) {
        super.onReceivedTitle(title)
        navBar?.setTitleText(title)
    }

    override fun readIntentExtras() {
        // A missing extra gives an empty URL.
        loadingUrl = intent.getStringExtra("vote_url") ?: ""
    }

    override fun setupNavBar() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "VoteWebViewActivity:initialHeaderView", null, "unknown_file", "unknown_method", 0)
        super.setupNavBar()
        navBar?.apply {
            // Routes the close button through goBack so that blockBack applies to it.
            setCloseBtnClickListener { goBack() }
            setRefreshBtnVisible(false)
            setRightBtnVisible(false)
            setCloseBtnImageRes(
                R.drawable.wm_webview_back_normal, R.string.wm_abt_common_back
            )
        }
    }

    override fun handleJsCallbackAction(data: Map<String, Any>) {
        super.handleJsCallbackAction(data)
        // Action codes arrive as Long and are narrowed to Int. 457 and 458 close the page; 263
        // sets blockBack when param is 1 and clears it for any other value.
        when((data["callback_action"] as Long).toInt()) {
            457, 458 -> {
                finish()
            }
            263 -> {
                val value = data["param"] as Long
                blockBack = value == 1L
            }
        }
    }

    /**
     * Returns the base result only when stepping back in web history; it returns false whenever
     * the page is closed instead.
     */
    override fun goBack(): Boolean {
        if (blockBack) {
            onSwipeBackComplete()
        } else if (canGoBack()) {
            return super.goBack()
        } else {
            // 直接关闭页面
            onSwipeBackComplete()
        }
        return false
    }

    override fun finish() {
        val intent = Intent()

        // RESULT_OK with the mVoteInfo extra only when voteInfo is non-null, otherwise
        // RESULT_CANCELED; it is set before super.finish() so the caller receives it.
        val info = voteInfo
        if (info != null) {
            intent.putExtra("mVoteInfo", info)
            setResult(RESULT_OK, intent)
        } else {
            setResult(RESULT_CANCELED, intent)
        }

        super.finish()
    }

    override fun onDestroy() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "VoteWebViewActivity:onDestroy", null, "unknown_file", "unknown_method", 0)
        super.onDestroy()
    }
}
