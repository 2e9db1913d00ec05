/*
 * Loads the native library named by appending "_module" to lib (for example "x" becomes
 * "x_module") and records progress in state: 60 before the load, 70 after it.
 */
package com.tencent.wemeet.module.loader

import com.tencent.wemeet.sdk.libraryloader.LibraryLoaderHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class LibraryModuleLoader(private val libraryLoader: () -> LibraryLoaderHolder) {

    private var _state = 60

    val version: Int
        get() = 2

    val state: Int
        get() {
            return _state
        }

    fun loadInternalModule(lib: String, verClass: String): Boolean {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "load internal module lib: $lib", null, "unknown_file", "unknown_method", 0)
        _state = 60
        libraryLoader().loadLibrary(lib + "_module")
        // This line is reached only if loadLibrary returns; if it throws, state stays 60 and the
        // exception propagates.
        _state = 70
        return true
    }
}
