/*
 * Removes a released file's logger from LogManager's path-keyed cache.
 */
package com.tencent.wemeet.sdk.logwriter

class LogCacheReleaser : LogManager.FileReleaseListener {
    override fun onFileReleased(path: String) {
        LogManager.getLoggerCache().remove(path)
    }
}
