/*
 * Adds an optional synchronized in-memory map in front of the file store, keyed by cacheKey so
 * that subKey variants of the same id do not collide. Writes fill the map, reads fill it on a
 * miss, and clear or remove drop entries together with the files. When useCache is false, reads go
 * straight to disk and save skips the map.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import java.util.Collections
import java.util.HashMap

internal abstract class CachedStore<T>(context: Context, val useCache: Boolean = true) :
    FileStore<T>(context) {

    val cache: MutableMap<String, T> = Collections.synchronizedMap(HashMap<String, T>())

    /**
     * A non-blank subKey is prefixed, so key abc with subKey trial becomes trial_abc, while abc
     * with no subKey stays abc, which matches what get looks up.
     */
    fun cacheKey(key: String, subKey: String?): String {
        return if (subKey.isNullOrBlank()) {
            key
        } else {
            "${subKey}_$key"
        }
    }

    @Synchronized
    public override fun save(obj: T) {
        if (useCache) {
            cache[cacheKey(getId(obj), getSubKey(obj))] = obj
        }
        super.save(obj)
    }

    @Synchronized
    override fun clear() {
        cache.clear()
        super.clear()
    }

    @Synchronized
    open fun fetch(key: String, subKey: String?, invalidateCache: Boolean): T? {
        // A forced read refreshes the entry even when useCache is false. A null read leaves any
        // old entry. The other branch reads through the map for the given subKey.
        return if (invalidateCache) {
            val value = super.loadWithSubKey(key, subKey)
            value?.let { cache[cacheKey(key, subKey)] = it }
            value
        } else {
            if (subKey.isNullOrBlank()) get(key) else loadWithSubKey(key, subKey)
        }
    }

    @Synchronized
    override fun remove(key: String) {
        // Drops every map entry whose key contains the given key, which covers both the plain and
        // the prefixed forms.
        val iter = cache.entries.iterator()
        while (iter.hasNext()) {
            val (k, _) = iter.next()
            if (k.contains(key)) {
                iter.remove()
            }
        }
        super.remove(key)
    }

    @Synchronized
    public override fun loadWithSubKey(key: String, subKey: String?): T? {
        if (!useCache) {
            return super.loadWithSubKey(key, subKey)
        }

        val cachedValue = cache[cacheKey(key, subKey)]
        return if (cachedValue != null) {
            cachedValue
        } else {
            // A missing file is not stored, so it is read from disk again on every later call.
            val value = super.loadWithSubKey(key, subKey) ?: return null
            cache[cacheKey(key, subKey)] = value
            value
        }
    }

    @Synchronized
    override fun get(key: String): T? {
        if (!useCache) {
            return super.get(key)
        }

        val cachedValue = cache[key]
        return if (cachedValue != null) {
            cachedValue
        } else {
            val value = super.get(key) ?: return null
            cache[key] = value
            value
        }
    }

    @Synchronized
    public override fun getAll(): List<T>? {
        return super.getAll()
    }
}
