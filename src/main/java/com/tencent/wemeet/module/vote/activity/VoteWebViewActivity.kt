/*
 * Shows a vote page in a gesture web view, loading the vote_url extra, or an empty URL if it is
 * absent. Binding registers the VoteWebViewPlugin external action. JS callback 263 records whether
 * the vote finished, and 457 or 458 close the page. Once finished, back skips web history. finish
 * returns RESULT_OK with voteInfo when it is set, else RESULT_CANCELED.
 */
package com.tencent.wemeet.module.vote.activity

import android.content.Intent
import android.view.View
import com.tencent.wemeet.components.webview.activity.GestureUIWebViewActivity
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel

class VoteWebViewActivity : GestureUIWebViewActivity() {

    private var voteInfo: HashMap<String, Any>? = null
    private var voteFinished: Boolean = false

    override fun bindViewModel(model: RemoteViewModel) {
        super.bindViewModel(model)
        handleExternalAction("VoteWebViewPlugin", 28)
    }

    override fun onNavigateUrl(url: String) {
        super.onNavigateUrl(url)
        navBar?.setTitleText(url)
    }

    override fun readIntentExtras() {
        val url = intent.getStringExtra("vote_url") ?: ""
        loadingUrl = url
    }

    override fun setupNavBar() {
        logTrace("VoteWebViewActivity:initialHeaderView")
        navBar?.apply {
            setCloseBtnClickListener(::onCloseClicked)
            setRefreshBtnVisible(false)
            setRightBtnVisible(false)
            setCloseBtnImageRes(R.drawable.wm_webview_back_normal, R.string.wm_abt_common_back)
        } ?: return
        updateNavBarTitle()
    }

    override fun handleJsCallbackAction(data: Map<String, Any>) {
        super.handleJsCallbackAction(data)
        val action: Int = (data["callback_action"] as Long).toInt()
        "callback_action:".plus(action)
        when (action) {
            263 -> {
                // Only a param of exactly 1 marks the vote finished; any other value clears the
                // flag.
                val param: Boolean = (data["param"] as Long) == 1L
                voteFinished = param
            }
            // 关闭投票页
            457, 458 -> {
                finish()
            }
        }
    }

    private fun onCloseClicked(v: View) {
        goBack()
    }

    override fun goBack(): Boolean {
        if (voteFinished) {
            onSwipeBackComplete()
            return false
        }

        // Returns true only when web history can go back. Otherwise the page leaves through
        // onSwipeBackComplete and false is returned.
        if (canGoBack()) {
            return super.goBack()
        } else {
            onSwipeBackComplete()
        }
        return false
    }

    override fun finish() {
        val data = Intent()
        if (voteInfo != null) {
            data.putExtra("mVoteInfo", voteInfo)
            setResult(RESULT_OK, data)
        } else {
            setResult(RESULT_CANCELED, data)
        }
        super.finish()
    }

    override fun onDestroy() {
        logTrace("VoteWebViewActivity:onDestroy")
        super.onDestroy()
    }

    companion object
}
