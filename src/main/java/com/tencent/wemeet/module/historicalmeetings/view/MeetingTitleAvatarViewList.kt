/*
 * Collects the title holder's six attendee avatar views into a list, rebuilt on every call, so
 * callers can fill them by position.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import com.tencent.wemeet.sdk.meeting.AvatarBorderView

internal class MeetingTitleAvatarViewList(
    private val holder: HistoryMeetingInfoView.MeetingTitleHolder,
) : () -> ArrayList<AvatarBorderView> {
    fun getAvatarViews(): ArrayList<AvatarBorderView> {
        // List position is one less than the view's number: index 0 is attendeeAvatar1 and index 5
        // is attendeeAvatar6.
        return arrayListOf(
            holder.binding.attendeeAvatar1,
            holder.binding.attendeeAvatar2,
            holder.binding.attendeeAvatar3,
            holder.binding.attendeeAvatar4,
            holder.binding.attendeeAvatar5,
            holder.binding.attendeeAvatar6
        )
    }

    override fun invoke(): ArrayList<AvatarBorderView> {
        return getAvatarViews()
    }
}
