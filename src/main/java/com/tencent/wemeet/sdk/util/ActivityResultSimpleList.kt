/*
 * Serves as a factory: each invocation returns a new empty ArrayList for ActivityResultObserver
 * entries.
 */
package com.tencent.wemeet.sdk.util

internal object ActivityResultSimpleList : Function0<MutableList<ActivityResultObserver>> {

    fun createObserverList(): MutableList<ActivityResultObserver> {
        return ArrayList()
    }

    override fun invoke(): MutableList<ActivityResultObserver> {
        return createObserverList()
    }
}
