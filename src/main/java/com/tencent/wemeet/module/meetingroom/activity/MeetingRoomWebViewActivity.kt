/*
 * Shows a web page in the gesture web view activity. It reads the URL from the intent, strips the
 * nav bar down to a back-style close button, and finishes when the page's JS callback asks.
 */
package com.tencent.wemeet.module.meetingroom.activity

import com.tencent.wemeet.components.webview.activity.GestureUIWebViewActivity
import com.tencent.wemeet.module.base.R

class MeetingRoomWebViewActivity: GestureUIWebViewActivity() {
    companion object {}

    override fun readIntentExtras() {
        val url = intent.getStringExtra("meeting_room_url")
        // A missing extra leaves loadingUrl as an empty string.
        loadingUrl = url ?: ""
    }

    override fun setupNavBar() {
        super.setupNavBar()
        // If no nav bar is found, none of this runs.
        navBar?.run {
            setCloseBtnClickListener { this@MeetingRoomWebViewActivity.finish() }
            setRefreshBtnVisible(false)
            this.setRightBtnVisible(false)
            setCloseBtnImageRes(R.drawable.wm_webview_back_normal, R.string.wm_abt_common_back)
        }
    }

    // 从 h5 页面获回调的动作
    override fun handleJsCallbackAction(callback: Map<String, Any>) {
        super.handleJsCallbackAction(callback)
        // Expects callback_action as a Long; a missing or differently typed value makes this cast
        // throw. Only 258 closes the screen.
        val callbackAction = (callback["callback_action"] as Long).toInt()
        when (callbackAction) {
            258 -> {
                finish()
            }
        }
    }
}
