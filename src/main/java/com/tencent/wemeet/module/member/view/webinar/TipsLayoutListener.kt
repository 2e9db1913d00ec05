/*
 * Shows the company tips on an attendee item once a global layout pass has run, so the item is
 * measured first. It then unregisters itself, so the tips are shown for a single layout pass.
 */
package com.tencent.wemeet.module.member.view.webinar

import android.view.Gravity
import android.view.ViewTreeObserver
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class TipsLayoutListener(
    private val view: WebinarAttendeeItemView,
    private val userId: String,
    private val timestamp: Long
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "[show_company_tips]: onGlobalLayout change",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
        val userName = view.binding.userNameText
        val context = view.context
        view.showTips(
            context,
            userName,
            userId,
            timestamp,
            gravity = Gravity.START,
            xOffSet = DensityUtil.dpToPx(10F)
        )
        // Removing itself after showTips makes this listener one-shot; if it stayed registered,
        // every later layout pass would show the tips again.
        view.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }
}
