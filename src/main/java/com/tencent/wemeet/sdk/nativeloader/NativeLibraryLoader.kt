/*
 * Loads the app's native libraries through LibraryLoaderHolder, logging each name first. loadAll
 * requests three libraries and then the framework set. loadFrameworkLibraries can also run on its
 * own and has its own flag, so "wemeet_base" is requested by both paths.
 */
package com.tencent.wemeet.sdk.nativeloader

import com.tencent.wemeet.sdk.libraryloader.LibraryLoaderHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

object NativeLibraryLoader {

    val loaded: Boolean get() = _loaded
    private var _loaded = false
    private var frameworkLoaded = false

    fun loadAll() {
        if (loaded) return
        listOf(
            "wemeet_base",
            "wemeet_plugins",
            "wemeet_sdk",
        ).forEach(::loadLibrary)
        loadFrameworkLibraries()
        // The flag is set only after every load returns, so an exception leaves it false and a
        // later call retries from the start.
        _loaded = true
    }

    fun loadFrameworkLibraries() {
        if (frameworkLoaded) return
        loadLibrary("wemeet_base")
        loadLibrary("wemeet_framework")
        frameworkLoaded = true
    }

    private fun loadLibrary(lib: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "loadLibrary: $lib", null, "unknown_file", "unknown_method", 0)
        LibraryLoaderHolder.instance.loadLibrary(lib)
    }

}
