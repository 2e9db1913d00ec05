/*
 * Keeps one lazily created, process-wide list of ActivityObserver instances and hands it out
 * inside the module as a read-only List.
 */
package com.tencent.wemeet.sdk.util

private val observers = lazy { ArrayList<ActivityObserver>() }

private fun getObserverList(): List<ActivityObserver> {
    return observers.value
}

internal fun getActivityObservers(): List<ActivityObserver> {
    return getObserverList()
}
