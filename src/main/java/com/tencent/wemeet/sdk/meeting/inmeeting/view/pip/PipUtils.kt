/*
 * True only for the exact activity class name while the floating view is attached and visible.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.pip

import android.app.Activity

fun isInMeetingPipActive(activity: Activity): Boolean {
    return (activity.javaClass.canonicalName == "com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingActivity"
            && FloatingViewManager.isFloatingViewShown())
}
