package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * The "查看更多>" link after an app bot's description in the member card: reports the click and
 * opens the bot's link, when it has one. The colour comes from a ForegroundColorSpan beside it.
 */
class ReadMoreSpan(
    private val dialogView: MemberMenuDialogView,
    private val sdkId: String,
    private val linkUrl: String
) : ClickableSpan() {

    override fun onClick(widget: View) {
        dialogView.reportSeeMoreClick(sdkId)
        if (linkUrl.isNotEmpty()) {
            dialogView.openUrl(widget.context, linkUrl, false)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
