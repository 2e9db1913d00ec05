/*
 * Keeps one lazily created, shared list of ActivityResultObserver instances and gives it out only
 * as a read-only List inside the module.
 */
package com.tencent.wemeet.sdk.util

private val observers = lazy { ArrayList<ActivityResultObserver>() }

private fun getObserverList(): List<ActivityResultObserver> {
    return observers.value
}

internal fun getActivityResultObservers(): List<ActivityResultObserver> {
    return getObserverList()
}
