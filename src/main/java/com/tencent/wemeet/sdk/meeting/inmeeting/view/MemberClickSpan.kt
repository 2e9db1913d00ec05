/*
 * A clickable text span: a tap first reports a see-more click for the user id, then opens the
 * target URL through the menu view.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.text.style.ClickableSpan
import android.view.View

class MemberClickSpan(
    private val menuView: MemberMenuDialogView,
    private val userId: String,
    private val target: String
) : ClickableSpan() {
    override fun onClick(widget: View) {
        menuView.reportSeeMoreClick(userId)
        menuView.openUrl(menuView.context, target, false)
    }
}
