/*
 * Turns Android activity callbacks into start, resume, pause and stop notifications for one
 * ApplicationLifeCycleManager. Each resume or start adds a weak reference to a list. Each pause or
 * stop removes the matching entry and notifies the owner only when the activity was found there,
 * so the owner's counters move only for activities this tracker has seen come up. Create and
 * destroy are only logged.
 */
package com.tencent.wemeet.tmsdk.impl

import android.app.Activity
import android.os.Bundle
import com.tencent.wemeet.sdk.app.ActivityLifecycleCallbacksAdapter
import com.tencent.wemeet.tmsdk.util.logger.SDKLogUtils
import java.lang.ref.WeakReference

/**
 * 跟踪Activity是否切后台
 */
class ActivityLifecycleTracker(private val owner:ApplicationLifeCycleManager):ActivityLifecycleCallbacksAdapter() {

    /**
     * Weak references keep these lists from holding activities alive. Entries whose activity was
     * collected are purged during the next pause or stop scan of that list.
     */
    private val startedActivities = mutableListOf<WeakReference<Activity>>()
    private val resumedActivities = mutableListOf<WeakReference<Activity>>()



    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        SDKLogUtils.info { "onActivityCreated: $activity" }
    }

    override fun onActivityDestroyed(activity: Activity) {
        SDKLogUtils.info { "onActivityDestroyed: $activity" }
    }

    override fun onActivityPaused(activity: Activity) {
        SDKLogUtils.info { "onActivityPaused: $activity" }

        // Matching is by identity, and every entry for the activity is removed and notifies once.
        // An activity resumed twice without a pause in between therefore sends two pauses here.
        val iterator = resumedActivities.iterator()
        while (iterator.hasNext()) {
            val container = iterator.next()
            if (container.get() == null) {
                // 移除无效引用
                iterator.remove()
            } else if (container.get() === activity) {
                iterator.remove()
                ApplicationLifeCycleManager.notifyPaused(owner)
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        SDKLogUtils.info { "onActivityResumed: $activity" }

        resumedActivities.add(WeakReference(activity))
        ApplicationLifeCycleManager.notifyResume(owner)
    }

    override fun onActivityStarted(activity: Activity) {
        SDKLogUtils.info { "onActivityStarted: $activity" }

        startedActivities.add(WeakReference(activity))
        ApplicationLifeCycleManager.notifyStart(owner)
    }

    override fun onActivityStopped(activity: Activity) {
        SDKLogUtils.info { "onActivityStopped: $activity" }
        val iterator = startedActivities.iterator()
        while (iterator.hasNext()) {
            val container = iterator.next()
            if (container.get() == null) {
                // 移除无效引用
                iterator.remove()
            } else if (container.get() === activity) {
                iterator.remove()
                ApplicationLifeCycleManager.notifyStop(owner)
            }
        }
    }
}
