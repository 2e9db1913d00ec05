/*
 * Wraps Kotlin's lazy, so onLazyInit runs once, in synchronized mode, on the first get.
 */
package com.pelrinex.foundationsdk.component.exts

abstract class Lazy<T> {
    private val value = lazy { onLazyInit() }

    fun get() = value.value

    fun isInitialized() = value.isInitialized()

    abstract fun onLazyInit(): T
}
