/*
 * Default register and unregister for WindowAttachListener observers, kept in the shared list from
 * ActivityObserverStore.
 */
package com.tencent.wemeet.sdk.util

interface ExtendedObservable : WindowAttachListener {
    val observers: MutableList<ActivityObserver>
        get() = ActivityObserverStore.observerList()

    override fun registerObserver(observer: ActivityObserver) {
        // Duplicates and removal of unknown observers throw IllegalArgumentException and leave the
        // list unchanged.
        require(!observers.contains(observer)) { "can not add single ${observer} twice" }
        observers.add(observer)
    }

    override fun unregisterObserver(observer: ActivityObserver) {
        require(observers.contains(observer)) { "can not removeObserver ${observer} before addObserver" }
        observers.remove(observer)
    }
}
