/*
 * Returns true only when the title holder's contentWidth is strictly greater than 100 dp converted
 * to pixels.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import com.tencent.wemeet.sdk.util.DisplayUtil

internal class MeetingTitleNewLine(
    private val holder: HistoryMeetingInfoView.MeetingTitleHolder,
) : () -> Boolean {
    fun isNewLine(): Boolean {
        return holder.contentWidth > DisplayUtil.dpToPx(100.0f)
    }

    override fun invoke(): Boolean {
        return isNewLine()
    }
}
