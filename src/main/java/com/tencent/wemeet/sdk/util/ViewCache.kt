/*
 * Computes a value from the first key given, then returns it for every later key.
 */
package com.tencent.wemeet.sdk.util

class ViewCache<T, V : Any>(private val initializer: (T) -> V) {
    private var cache: V? = null
    fun getValue(
        view: T,
    ): V {
        return cache ?: initializer(view)
            .also { cache = it }
    }
}
