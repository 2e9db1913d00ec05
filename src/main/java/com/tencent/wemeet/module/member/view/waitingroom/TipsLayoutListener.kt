/*
 * Shows an item's company tip only after the next global layout pass, so the popup is anchored to
 * a laid-out view, then unregisters itself.
 */
package com.tencent.wemeet.module.member.view.waitingroom

import android.view.Gravity
import android.view.ViewTreeObserver
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class TipsLayoutListener(
    private val itemView: WaitingRoomItemView,
    private val tipsText: String,
    private val autoDismissTime: Long
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "[show_company_tips]: onGlobalLayout change",
            null, "unknown_file", "unknown_method", 0
        )
        itemView.showTips(
            itemView.context, itemView.binding.remarkTipsAnchor, tipsText, autoDismissTime,
            gravity = Gravity.START,
            offset = DensityUtil.dp(10f)
        )
        // Without removal every later layout pass would call showTips again; showTips also returns
        // early while a popup is still held.
        itemView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }
}
