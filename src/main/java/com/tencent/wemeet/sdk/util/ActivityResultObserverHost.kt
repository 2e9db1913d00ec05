package com.tencent.wemeet.sdk.util

import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A page that hands its activity results to the [ActivityResultObserver]s registered on it.
 */
interface ActivityResultObserverHost {
    fun getActivityResultObservers(): MutableList<ActivityResultObserver> =
        synchronized(observers) { observers.getOrPut(this) { CopyOnWriteArrayList() } }

    private companion object {
        val observers = WeakHashMap<ActivityResultObserverHost, MutableList<ActivityResultObserver>>()
    }
}
