/*
 * Declares the calls that open the invite screens, each given a Context, a selection cap and the
 * Parcelable InviteItems to pass on, plus a shared meetingId.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule

import android.content.Context

interface InviteNavigator {

    companion object {
        /**
         * One mutable value shared by every caller and implementation, 0 until someone assigns it.
         */
        var meetingId: Long = 0
    }

    fun openScheduleInvite(//Parcel序列化
        activity: Context,
        maxSelectCount: Int,
        userType: Int,
        inviteItems: InviteItems,
        weWorkSessionKey: String,
        weWorkOpenUserId: String
    )

    fun openCorporateUsers(
        activity: Context,
        maxSelectCount: Int,
        inviteItems: InviteItems
    )

    fun openInvitedUsers(//Parcel序列化
        activity: Context,
        maxSelectCount: Int,
        inviteItems: InviteItems
    )

    fun openInviteList(//Parcel序列化
        activity: Context,
        maxSelectCount: Int,
        inviteItems: InviteItems
    )
}
