/*
 * Watches a fixed set of permissions through activity lifecycle callbacks and tells the listeners
 * when one changes. On each pause it records the granted state of every watched permission. On the
 * next resume it checks them again and reports each one whose state differs, so changes made while
 * the activity was paused are caught. dispatchPermissionChange lets callers report a change
 * directly.
 */
package com.tencent.wemeet.sdk.util

import android.app.Activity
import android.app.Application

import com.tencent.wemeet.ktextensions.isPermissionGranted
import com.tencent.wemeet.sdk.app.ActivityLifecycleCallbacksAdapter

import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

class PermissionMonitor(private val permissions: Array<String>) : ActivityLifecycleCallbacksAdapter() {
    /**
     * The copy-on-write list lets listeners be added while a notification loop is iterating.
     */
    private val listeners = CopyOnWriteArrayList<PermissionListener>()
    private var permissionStates: HashMap<String, Boolean> = hashMapOf()

    private fun notifyPermissionChanged(permission: String, granted: Boolean) {
        listeners.forEach { listener -> listener.onPermissionChanged(permission, granted) }
    }

    fun registerCallbacks(application: Application, register: Boolean) {
        if (register) {
            application.registerActivityLifecycleCallbacks(this)
        } else {
            application.unregisterActivityLifecycleCallbacks(this)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        permissions.forEach {
            permissionStates[it] = activity.isPermissionGranted(it)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        permissions.forEach {
            val granted = activity.isPermissionGranted(it)
            // Before the first pause the map has no entries, so null differs from either Boolean
            // and every watched permission is reported on the first resume.
            if (permissionStates[it] != granted) notifyPermissionChanged(it, granted)
        }
    }

    fun dispatchPermissionChange(permission: String, granted: Boolean) {
        // Permissions outside the watched array are ignored.
        if (!permissions.contains(permission)) return
        notifyPermissionChanged(permission, granted)
    }

    fun addListener(listener: PermissionListener) {
        listeners.add(listener)
    }
}
