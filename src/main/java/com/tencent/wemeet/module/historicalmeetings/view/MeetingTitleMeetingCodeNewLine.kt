/*
 * Checks whether the meeting code view, plus two spacing amounts, would reach past the screen
 * width, returning true when it would.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import com.tencent.wemeet.module.historicalmeetings.R
import com.tencent.wemeet.sdk.util.ActivityCallbackRegistry
import com.tencent.wemeet.sdk.util.DisplayUtil

internal class MeetingTitleMeetingCodeNewLine(
    private val holder: HistoryMeetingInfoView.MeetingTitleHolder,
    private val infoView: HistoryMeetingInfoView,
) : () -> Boolean {
    // True when the view's right edge plus the spacings runs past the screen width
    fun isMeetingCodeOnNewLine(): Boolean {
        // The view's x plus its width gives its right edge; before layout the width is 0, so the
        // check then reflects only x and the spacings.
        val rightMost = holder.binding.meetingCode.width + holder.binding.meetingCode.x
        val spacingWidth = DisplayUtil.dp2px(R.dimen.wm_uikit_dimen_16)
        // Example: with x 600, width 300 and spacings of 48 and 36 px, the total is 984; on a 1080
        // px screen the result is false.
        val rightMostWithSpacing = rightMost + spacingWidth + DisplayUtil.dp2px(R.dimen.wm_uikit_dimen_12)
        val screenWidth = ActivityCallbackRegistry.getScreenWidth(infoView.context)
        // The comparison is strict, so a total exactly equal to the screen width still returns
        // false.
        return rightMostWithSpacing > screenWidth
    }

    override fun invoke(): Boolean {
        return isMeetingCodeOnNewLine()
    }
}
