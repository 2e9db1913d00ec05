/*
 * Waits for a layout in which the org info anchor exists, then shows the org info tip with the
 * default placement of showTips. It tells the item view the tip was shown and detaches itself.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.view.ViewTreeObserver
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class OrgInfoTipsLayoutListener(
    private val userInfoItemView: BaseUserInfoItemView,
    private val text: String?,
    private val id: Long
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[org_info_tips]: onGlobalLayout change", null,
            "unknown_file", "unknown_method", 0)
        val target = userInfoItemView.getOrgInfoTipsAnchor() ?: return
        userInfoItemView.showTips(userInfoItemView.context, target, text ?: "", id)
        // Runs only after the tip was shown; a null anchor skips this and the removal below.
        userInfoItemView.onOrgInfoTipsShown()
        val observer = userInfoItemView.viewTreeObserver ?: return

        observer.removeOnGlobalLayoutListener(this)
    }
}
