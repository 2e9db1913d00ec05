/*
 * Keeps the shared state in AppGlobals in step with activity lifecycle callbacks. It updates the
 * foreground and resumed activity references, the weak list of live activities, and a count of
 * started activities. The count rises on each start and falls on each stop. Going from zero to one
 * posts ApplicationResumedEvent on the default EventBus and marks the app FOREGROUND. Returning to
 * zero posts ApplicationPausedEvent and marks it BACKGROUND.
 */
package com.tencent.wemeet.sdk.app

import android.app.Activity
import android.os.Bundle
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

class ActivityLifecycleTracker : ActivityLifecycleCallbacksAdapter() {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // An activity that is already finishing or destroyed when created is never recorded, so it
        // cannot become foreground or enter the list.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        AppGlobals.setForegroundActivity(WeakReference(activity))
        AppGlobals.setResumedActivity(WeakReference(activity))
        AppGlobals.activities.add(WeakReference(activity))
    }

    override fun onActivityDestroyed(activity: Activity) {
        AppGlobals.clearForegroundActivity(activity)
        AppGlobals.clearResumedActivity(activity)
        // One pass removes the destroyed activity and also prunes entries whose activity has
        // already been garbage collected.
        AppGlobals.activities.removeAll {
            val referenced = it.get()
            referenced == null || referenced === activity
        }
    }

    override fun onActivityPaused(activity: Activity) {
        AppGlobals.clearForegroundActivity(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        AppGlobals.setForegroundActivity(WeakReference(activity))
        AppGlobals.setResumedActivity(WeakReference(activity))
    }

    override fun onActivityStopped(activity: Activity) {
        AppGlobals.activityStartCount -= 1
        if (AppGlobals.activityStartCount == 0) {
            EventBus.getDefault().post(ApplicationPausedEvent(activity))
            AppGlobals.applicationState = ApplicationState.BACKGROUND
        }
        AppGlobals.clearForegroundActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // The check runs before the increment, so the resumed event fires only on the first start
        // after the count reached zero.
        if (AppGlobals.activityStartCount == 0) {
            EventBus.getDefault().post(ApplicationResumedEvent(activity))
            AppGlobals.applicationState = ApplicationState.FOREGROUND
        }
        AppGlobals.activityStartCount += 1
    }
}
