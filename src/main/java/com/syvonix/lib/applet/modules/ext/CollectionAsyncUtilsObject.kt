package com.syvonix.lib.applet.modules.ext

/**
 * The collection helpers of CollectionAsyncUtils.kt in the object form some callers use.
 */
object CollectionAsyncUtils {

    /** Runs [function] on each item of a snapshot of [collection]. */
    @JvmStatic
    fun <T> forEachItem(collection: Collection<T>, function: (T) -> Unit) =
        collection.forEachItem(function)

    /** Runs [function] on each item of a snapshot of [collection]; an item that fails goes to [onError]. */
    @JvmStatic
    fun <T> forEachAsync(collection: Collection<T>, function: (T) -> Unit, onError: (T) -> Unit) =
        collection.forEachItemSafe(function, onError)
}
