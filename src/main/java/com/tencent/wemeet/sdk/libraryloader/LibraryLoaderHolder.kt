package com.tencent.wemeet.sdk.libraryloader

import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Loads the SDK's native libraries once each. A library this device does not have is remembered
 * as missing instead of failing the caller; [isLoaded] tells which ones really loaded.
 */
class LibraryLoaderHolder private constructor() {
    private val results = ConcurrentHashMap<String, Boolean>()

    /** Loads lib<[name]>.so once; later calls for the same name do nothing. */
    fun loadLibrary(name: String) {
        results.getOrPut(name) {
            try {
                val start = System.nanoTime()
                System.loadLibrary(name)
                LibraryLoadRecord.record(name, (System.nanoTime() - start) / 1_000_000)
                true
            } catch (e: UnsatisfiedLinkError) {
                LoggerHolder.w(LogTag.DEFAULT, "library $name not available: ${e.message}")
                false
            }
        }
    }

    fun isLoaded(name: String): Boolean = results[name] == true

    /** The loader shared by all processes of the app. */
    fun getGlobal(): LibraryLoaderHolder = instance

    /**
     * The path of lib<[libName]>.so among the app's native libraries, or null when the app does
     * not ship it.
     */
    fun installLibrary(libName: String): String? {
        val dir = AppContextHolder.getApplicationContextSafe()?.applicationInfo?.nativeLibraryDir ?: return null
        val file = File(dir, System.mapLibraryName(libName))
        return if (file.isFile) file.absolutePath else null
    }

    companion object {
        @JvmStatic
        val instance: LibraryLoaderHolder = LibraryLoaderHolder()

        val loader: LibraryLoaderHolder
            get() = instance

        @JvmName("obtainInstance")
        fun getInstance(): LibraryLoaderHolder = instance

        @JvmName("obtainLoader")
        fun getLoader(): LibraryLoaderHolder = instance

        fun get(): LibraryLoaderHolder = instance
    }
}
