/*
 * Waits for a layout pass in which the org info anchor exists, then shows the company tip there,
 * start-aligned with a 10dp horizontal offset. After that it unregisters itself.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.view.Gravity
import android.view.ViewTreeObserver
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class CompanyTipsRetryLayoutListener(
    private val userInfoItemView: BaseUserInfoItemView,
    private val text: String?,
    private val id: Long
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[show_company_tips]: onGlobalLayout change", null,
            "unknown_file", "unknown_method", 0)
        // While the anchor is null, nothing is shown and the listener is kept, so each later
        // layout pass retries until the anchor appears.
        val target = userInfoItemView.getOrgInfoTipsAnchor() ?: return
        userInfoItemView.showTips(userInfoItemView.context, target, text ?: "", id,
            gravity = Gravity.START, xOff = DensityUtil.dp2px(10f))
        val observer = userInfoItemView.viewTreeObserver ?: return

        observer.removeOnGlobalLayoutListener(this)
    }
}
