/*
 * Once the user info item view has been laid out, shows the company tip start-aligned and shifted
 * 10dp at the org info anchor. It then removes itself from the view's tree observer, so a
 * successful display happens on a single layout pass.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.view.Gravity
import android.view.ViewTreeObserver
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class CompanyTipsLayoutListener(
    private val userInfoItemView: BaseUserInfoItemView,
    private val text: String?,
    private val id: Long
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[show_company_tips]: onGlobalLayout change", null,
            "unknown_file", "unknown_method", 0)
        // A missing anchor returns before the listener is removed, so it stays registered and
        // tries again on the next global layout.
        val target = userInfoItemView.getOrgInfoTipsAnchor() ?: return
        userInfoItemView.showTips(userInfoItemView.context, target, text ?: "", id,
            gravity = Gravity.START, xOff = DensityUtil.dp2px(10f))

        val observer = userInfoItemView.viewTreeObserver ?: return
        observer.removeOnGlobalLayoutListener(this)
    }
}
