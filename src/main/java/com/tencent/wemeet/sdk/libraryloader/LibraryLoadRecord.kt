package com.tencent.wemeet.sdk.libraryloader

import java.util.concurrent.ConcurrentHashMap

/**
 * How long each native library took to load, as [LibraryLoaderHolder] measured it; the start-up
 * statistics upload it once the app has started.
 */
object LibraryLoadRecord {
    private val loadTimes = ConcurrentHashMap<String, Long>()

    fun record(name: String, millis: Long) {
        loadTimes[name] = millis
    }

    /** Each loaded library's load time in milliseconds, by library name. */
    fun getLibraryLoadData(): Map<String, String> = loadTimes.mapValues { it.value.toString() }
}
