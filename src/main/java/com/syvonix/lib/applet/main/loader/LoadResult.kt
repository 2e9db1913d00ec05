/*
 * Holds optional data and error; hasData tests only data.
 */
package com.syvonix.lib.applet.main.loader

open class LoadResult<T : Any, E : Any>(
    val data: T?, val error: E?
) {
    fun hasData(): Boolean {
        return data != null
    }

    companion object
}
