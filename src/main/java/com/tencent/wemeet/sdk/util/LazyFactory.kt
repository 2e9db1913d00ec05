package com.tencent.wemeet.sdk.util

/**
 * Makes a [ViewCache] whose value is built from the first key it is asked with, then kept.
 */
object LazyFactory {
    fun <T, V : Any> create(initializer: (T) -> V): ViewCache<T, V> = ViewCache(initializer)
}
