/*
 * Function object that matches weak references against one fixed activity by identity (===), not
 * by equals.
 */
package com.tencent.wemeet.sdk.app

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * 判断弱引用是否已失效或指向给定的 activity
 */
internal class ActivityReferencePredicate(private val activity: Activity) : (WeakReference<Activity>) -> Boolean {
    /**
     * A cleared reference gives null, which the elvis turns into true.
     */
    override fun invoke(activityRef: WeakReference<Activity>): Boolean =
        (activityRef.get()?.let { it === activity } ?: true)
}
