/*
 * Supplies an Activity predicate that accepts each activity for which matchesSession with argument
 * 1L returns false.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.app.Activity

import com.tencent.wemeet.sdk.activity.matchesSession

// Activity filter used by InMeetingActivity.disposeInMeeting.
object DisposeActivityFilter : (Activity) -> Boolean {
    override fun invoke(act: Activity): Boolean {
        return !matchesSession(act, 1L)
    }
}
