package com.tencent.wemeet.sdk.util

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.tencent.wemeet.sdk.app.AppContextHolder

/**
 * Toasts queued by priority are only shown over an activity that is on screen; this holds that
 * check.
 */
object PriorityToast {
    /** The object itself, as callers written against its Java form reach it. */
    val instance: PriorityToast get() = this

    /**
     * True while the activity is at least started and not finishing. An activity without a
     * lifecycle counts as visible only when it is the foreground activity.
     */
    fun isActivityVisible(activity: Activity): Boolean {
        if (activity.isFinishing || activity.isDestroyed) return false
        val owner = activity as? LifecycleOwner ?: return AppContextHolder.getForegroundActivity() === activity
        return owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }
}
