/*
 * Add and remove for ActivityResultObserver, backed by the shared ActivityResultObserverStore
 * list.
 */
package com.tencent.wemeet.sdk.util

interface Observable2 {
    val observers: MutableList<ActivityResultObserver>
        get() = ActivityResultObserverStore.observerList()

    fun addObserver(observer: ActivityResultObserver) {
        // require throws IllegalArgumentException on a duplicate add or an unknown remove, leaving
        // the list unchanged.
        require(!observers.contains(observer)) { "can not add single ${observer} twice" }
        observers.add(observer)
    }

    fun removeObserver(observer: ActivityResultObserver) {
        require(observers.contains(observer)) { "can not removeObserver ${observer} before addObserver" }
        observers.remove(observer)
    }
}
