/*
 * Opens a web page in a gesture-enabled web view, taking its URL, optional title, copy text and
 * toast message from intent extras. readIntentExtras stores these and finishes the activity when
 * no url extra is present; otherwise the url becomes loadingUrl. After the view model is ready,
 * setupNavBar gives the refresh button the more icon and makes it open an action sheet. That sheet
 * appears only when copyText is non-empty and holds one button labelled with copyText plus a
 * cancel button. Tapping the copy button puts the url on the clipboard and toasts toastMsg.
 */
package com.tencent.wemeet.sdk.meeting.historymeeting

import com.tencent.wemeet.components.webview.activity.GestureUIWebViewActivity
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetManager
import com.tencent.wemeet.sdk.util.ClipboardHelper
import com.tencent.wemeet.sdk.util.DisplayUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 用于播放录制视频 Activity
 *
 */
class PlayRecordWebViewActivity: GestureUIWebViewActivity() {

    companion object

    private var url: String? = null
    private var copyText: String? = null
    private var toastMsg: String? = null

    override fun readIntentExtras() {
        val title = intent.getStringExtra("title")
        url = intent.getStringExtra("url")
        copyText = intent.getStringExtra("copy_text")
        toastMsg = intent.getStringExtra("toast_msg")

        if (url == null) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "open webview with an invalid url: $url", null, "unknown_file", "unknown_method", 0)
            finish()
            return
        }

        // A non-empty title turns off useWebTitle and shows the given title instead; a null or
        // empty title leaves the web view's own title in use.
        if (!title.isNullOrEmpty()) {
            useWebTitle = false
            webViewTitle = title
        }

        // The null check above returns early, so this cast always succeeds.
        loadingUrl = url as String
    }

    fun onMoreClick() {
        showModifyMeetingActionSheet()
    }

    override fun onViewModelReady(viewModel: RemoteViewModel) {
        super.onViewModelReady(viewModel)
        setupNavBar()
    }

    /**
     * Copies message to the clipboard with an empty label only when it is non-null and non-empty;
     * the toast shows only after such a copy and only if msg has text.
     */
    private fun showToastAndMessage(message: String?, msg: String?) {
        message?.let {
            if (it.isNotEmpty()) {
                ClipboardHelper.copyLabeledText(this, "", message)
                if (!msg.isNullOrEmpty()) {
                    showToast(msg)
                }
            }
        }
    }

    private fun showModifyMeetingActionSheet() {
        copyText?.let {
            if (it.isNotEmpty()) {

                // getForActivity may return null, in which case no sheet is shown.
                val sheet = ActionSheetManager.getForActivity(this)
                sheet?.let {
                    // The button's own handler copies the url, not copyText, which serves only as
                    // the label.
                    it.addButton(copyText, 0, 3, 0)
                    { _, _, _ ->
                        showToastAndMessage(url, toastMsg)
                    }
                    it.setOnButtonClickListener { _, _, _ ->
                        it.dismissAnimated()
                    }
                    it.addCancelButton(R.string.wm_cancel)
                    it.showAnimated()
                }
            }
        }
    }

    override fun setupNavBar() {
        super.setupNavBar()
       navBar?.also {
            it.setTitleTextSize(DisplayUtil.dp2px(R.dimen.wm_textSize16dp).toFloat())
            it.setCloseBtnImageRes(R.drawable.wm_back_normal, R.string.wm_abt_common_back)
            it.setRefreshBtnImageRes(
                R.drawable.wm_more_normal,
                R.string.wm_abt_common_more
            )
            // The refresh button shows the more icon, so its tap opens the copy sheet.
            it.setRefreshBtnClickListener { onMoreClick() }
        }
    }
}
