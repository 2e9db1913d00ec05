package com.syvonix.lib.applet.utils

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** One T per activity, made on first use and dropped when the activity is destroyed. */
class BinderFactory<T> {
    private val instances = HashMap<Activity, T>()

    fun getOrCreate(activity: Activity, create: (Activity) -> T): T = synchronized(instances) {
        instances[activity] ?: create(activity).also {
            instances[activity] = it
            (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    synchronized(instances) { instances.remove(activity) }
                }
            })
        }
    }
}

/** The same per-activity holder, under the name the canvas manager uses. */
typealias FinAppHomeActivityScope<T> = BinderFactory<T>
