/*
 * Loops over a copy, so the callback may change the original collection; the Safe variant prints
 * each item's failure and passes the item to onError.
 */
package com.syvonix.lib.applet.modules.ext

fun <T> Collection<T>.forEachItem(function: (T) -> Unit) {
    val tmp = arrayListOf<T>().also { it.addAll(this) }
    for (it in tmp) {
        function(it)
    }
    tmp.clear()
}

fun <T> Collection<T>.forEachItemSafe(
        function: (T) -> Unit,
        onError: (T) -> Unit
) {
    val tmp = arrayListOf<T>().also { it.addAll(this) }
    for (it in tmp) {
        runCatching {
            function(it)
        }.onFailure { t ->
            t.printStackTrace()
            onError(it)
        }
    }
    tmp.clear()
}
