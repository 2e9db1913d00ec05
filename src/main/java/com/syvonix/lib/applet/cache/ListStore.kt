/*
 * Puts one in-memory copy of the whole list in front of the JSON list store; reads and writes fill
 * it, and every other change drops it.
 */
package com.syvonix.lib.applet.cache

import android.content.Context

internal abstract class ListStore<T>(context: Context, val useCache: Boolean = true) :
    JsonListStore<T>(context) {

    /**
     * Holds one list for the store rather than one per key, so once it is filled, readFile returns
     * it whatever key is passed.
     */
    private var cachedList: List<T>? = null

    @Synchronized
    override fun removeByKey(key: String) {
        cachedList = null
        super.removeByKey(key)
    }

    @Synchronized
    override fun appendItem(item: T) {
        // As with removal, the memory copy is dropped so the next read sees the appended line.
        cachedList = null
        super.appendItem(item)
    }

    @Synchronized
    override fun clear() {
        cachedList = null
        super.clear()
    }

    @Synchronized
    override fun writeAll(list: List<T>) {
        if (useCache) {
            cachedList = list
        }
        super.writeAll(list)
    }

    @Synchronized
    override fun readFile(key: String): List<T>? {
        return if (useCache) {
            // A null read is stored as null, so the file is read again next time.
            cachedList ?: super.readFile(key).also {
                cachedList = it
            }
        } else {
            super.readFile(key)
        }
    }
}
