/*
 * Forwards every activity's lifecycle changes to the counters in ProcessLifecycleHolder. Pause and
 * stop are reported directly. Start and resume are reported here only below API 29. From API 29
 * on, each activity gets its own PostLifecycleCallbacks, which reports them after the activity's
 * own onStart and onResume have run.
 */
package com.tencent.wemeet.sdk.app

import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class ForegroundActivityCallbacks : ActivityLifecycleCallbacksAdapter() {
    override fun onActivityPaused(activity: Activity) {
        ProcessLifecycleHolder.activityPaused()
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
    }

    override fun onActivityStopped(activity: Activity) {
        ProcessLifecycleHolder.activityStopped()
    }

    @RequiresApi(value = Build.VERSION_CODES.Q)
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        LoggerHolder.d(
            LogTag.DEFAULT,
            "onActivityPreCreated: activity = $activity",
        )
        // Registered on the activity before it is created, so its post-start and post-resume
        // callbacks cover this activity's whole life.
        activity.registerActivityLifecycleCallbacks(PostLifecycleCallbacks())
    }

    override fun onActivityResumed(activity: Activity) {
        if (Build.VERSION.SDK_INT < 29) {
            ProcessLifecycleHolder.activityResumed()
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (Build.VERSION.SDK_INT < 29) {
            ProcessLifecycleHolder.activityStarted()
        }
    }
}
