package com.tencent.wemeet.sdk.util

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the ActivityResultObserver list that Observable2 adds to; a copy-on-write list, so an
 * observer may remove itself while results are being handed out.
 */
internal object ActivityResultObserverStore {
    private val observers: MutableList<ActivityResultObserver> = CopyOnWriteArrayList()

    fun observerList(): MutableList<ActivityResultObserver> = observers
}
