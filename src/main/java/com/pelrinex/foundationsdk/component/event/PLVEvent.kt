/*
 * Holds a value and notifies observers: each assignment stores the value, then passes it to every
 * registered Consumer in the order they were added.
 */
package com.pelrinex.foundationsdk.component.event

import com.pelrinex.foundationsdk.utils.PLVSugarUtil.Consumer

sealed class PLVEvent<T> {

    /**
     * A LinkedHashSet keeps insertion order, and an observer added twice is stored once.
     */
    private val observer: LinkedHashSet<Consumer<T>> = linkedSetOf()

    var value: T? = null
        set(value) {
            field = value
            // A copy is iterated, so an observer may add or remove observers while being notified
            // without breaking the loop.
            observer.toMutableList().forEach {
                it.accept(value)
            }
        }

    fun clearObserver() = observer.clear()

    fun observe(observer: Consumer<T>) {
        this.observer.add(observer)
    }

    fun removeObserver(observer: Consumer<T>) {
        this.observer.remove(observer)
    }
}
