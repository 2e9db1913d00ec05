package com.tencent.wemeet.sdk.libraryloader

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checks, before the start-up loads, that the native libraries the start-up needs are installed
 * with the app. A missing one is logged; LibraryLoaderHolder then records it as not loaded.
 */
object ReLinkerLibraryLoader {
    private val startupLibraries = listOf(
        "xcast",
        "TencentSM",
        "wemeet_base",
        "wemeet_plugins",
        "wemeet_sdk",
        "wemeet_framework",
        "wemeet_module_api",
        "wemeet_app_sdk"
    )

    @Volatile
    private var prepared = false

    /** Runs the check once per process; returns the names that were not found. */
    suspend fun prepareLibrariesIfNeeded(): List<String> = withContext(Dispatchers.IO) {
        if (prepared) {
            return@withContext emptyList<String>()
        }
        val missing = startupLibraries.filter { LibraryLoaderHolder.getInstance().installLibrary(it) == null }
        if (missing.isNotEmpty()) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "native libraries missing: ${missing.joinToString()}", null, "unknown_file", "unknown_method", 0)
        }
        prepared = true
        missing
    }
}
