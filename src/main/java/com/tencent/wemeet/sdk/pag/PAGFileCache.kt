/*
 * Keeps at most maxFiles PAG files in least-recently-used order, loading a missing key through the
 * caller's loader.
 */
package com.tencent.wemeet.sdk.pag

import org.libpag.PAGFile

class PAGFileCache(private val maxFiles: Int) {
    private val cache: LinkedHashMap<String, PAGFile?> = object : LinkedHashMap<String, PAGFile?>(maxFiles, 0.75f, true) {
        public override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, PAGFile?>?): Boolean {
            return size > maxFiles
        }
    }

    fun getOrLoad(key: String, loader: () -> PAGFile?): PAGFile? {
        // getOrPut treats a stored null as missing, so a failed load is retried on the next call.
        return synchronized(cache) { cache.getOrPut(key, loader) }
    }
}
