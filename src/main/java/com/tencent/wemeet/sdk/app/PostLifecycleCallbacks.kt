/*
 * Reports an activity's start and resume to ProcessLifecycleHolder from the post callbacks. The
 * system calls these after the activity's own onStart and onResume have finished, and they are
 * registered only from API 29 on.
 */
package com.tencent.wemeet.sdk.app

import android.app.Activity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class PostLifecycleCallbacks : ActivityLifecycleCallbacksAdapter() {
    override fun onActivityPostStarted(activity: Activity) {
        LoggerHolder.d(
            LogTag.DEFAULT,
            "onActivityPostStarted: activity = $activity",
        )
        ProcessLifecycleHolder.activityStarted()
    }

    override fun onActivityPostResumed(activity: Activity) {
        LoggerHolder.d(
            LogTag.DEFAULT,
            "onActivityPostResumed: activity = $activity",
        )
        ProcessLifecycleHolder.activityResumed()
    }
}
