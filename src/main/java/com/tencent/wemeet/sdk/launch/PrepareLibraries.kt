/*
 * Prepares native libraries through ReLinkerLibraryLoader when needed, logging and swallowing any
 * Throwable so a failure does not reach the caller.
 */
package com.tencent.wemeet.sdk.launch

import com.tencent.wemeet.sdk.libraryloader.ReLinkerLibraryLoader
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

suspend fun prepareLibraries() {
    try {
        ReLinkerLibraryLoader.prepareLibrariesIfNeeded()
    } catch (e: Throwable) {
        LoggerHolder.log(3, LogTag.DEFAULT.name, "prepare library failed", e, "unknown_file", "unknown_method", 0)
    }
}
