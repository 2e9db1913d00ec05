/*
 * Serves as a factory: each invocation returns a new empty ArrayList for ActivityObserver entries.
 */
package com.tencent.wemeet.sdk.util

internal object ActivityMoveToFrontObserverSimpleList : Function0<MutableList<ActivityObserver>> {

    fun createObserverList(): MutableList<ActivityObserver> {
        return ArrayList()
    }

    override fun invoke(): MutableList<ActivityObserver> {
        return createObserverList()
    }
}
