package com.tencent.wemeet.sdk.util

/**
 * This returns a ViewCache, so the initializer runs once for each returned instance.
 */
fun <T, V : Any> memoize(initializer: (T) -> V) = ViewCache(initializer)
