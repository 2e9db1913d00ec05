/*
 * Cancels pending notification ids each time the whole process resumes. On first access the object
 * registers itself with the process lifecycle. On every ON_RESUME it passes each stored id to
 * PushManager's listener with the application context, logs how many it cancelled, and then
 * empties the set.
 */
package com.tencent.wemeet.sdk.push.handler

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.app.ProcessLifecycleHolder
import com.tencent.wemeet.sdk.push.PushManager
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

object MessageRemoveFlagHandler : LifecycleObserver {

    /**
     * A HashSet, so an id added twice is still cancelled only once per resume.
     */
    private val removeFlagIds = hashSetOf<Int>()

    init {
        // Registration happens in init, so resume events are observed only after the object is
        // first referenced.
        ProcessLifecycleHolder.lifecycle.addObserver(this)
    }

    private fun removeNotification(context: Context) {
        if (removeFlagIds.isEmpty()) return
        for (id in removeFlagIds) {
            PushManager.pushListener.onNotificationCancelled(context, id)
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "cancel notifications ${removeFlagIds.size}", null, "unknown_file", "unknown_method", 0)
        // Clearing after the loop stops the same ids from being cancelled again; the next resume
        // returns at the empty check.
        removeFlagIds.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onProcessResume(owner: LifecycleOwner) {
        removeNotification(
            context = AppContextHolder.application
        )
    }
}
