package com.tencent.wemeet.sdk.util

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the ActivityObserver list that ExtendedObservable registers into; a copy-on-write list, so
 * an observer may unregister itself while the list is being walked.
 */
internal object ActivityObserverStore {
    private val observers: MutableList<ActivityObserver> = CopyOnWriteArrayList()

    fun observerList(): MutableList<ActivityObserver> = observers
}
