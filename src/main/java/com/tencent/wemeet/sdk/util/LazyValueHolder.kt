/*
 * Builds the value on the first getOrCreate call and caches it; get only peeks and never creates.
 * A null result makes the next call run the factory again.
 */
package com.tencent.wemeet.sdk.util

class LazyValueHolder<T>(private val factory: () -> T) {
    internal var value: T? = null

    fun getOrCreate(): T {
        return value ?: factory().also { value = it }
    }

    fun get(): T? {
        return value
    }
}
