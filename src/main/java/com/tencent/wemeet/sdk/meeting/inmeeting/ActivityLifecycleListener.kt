/*
 * Hands the in-meeting activity's saved state to the foreground service each time Android asks
 * that activity to save it; other activities are ignored.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.app.Activity
import android.os.Bundle
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.sdk.app.ActivityLifecycleCallbacksAdapter

internal class ActivityLifecycleListener(private val service: InMeetingForegroundService) :
    ActivityLifecycleCallbacksAdapter() {
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (BaseModuleConfig.inMeetingActivityClass.isInstance(activity)) {
            // A copy, so later edits to outState do not change the service's bundle.
            service.stateBundle = Bundle(outState)
        }
    }
}
