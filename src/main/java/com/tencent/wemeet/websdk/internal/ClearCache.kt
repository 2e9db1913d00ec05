/*
 * Captured call that clears the cache of web view id, passing includeDiskFiles on to RemoteWebKit.
 */
package com.tencent.wemeet.websdk.internal

internal class ClearCache(
        private val id: Long,
        private val includeDiskFiles: Boolean
) : (RemoteWebKit) -> Unit {
    override fun invoke(remote: RemoteWebKit) {
        remote.clearCache(id, includeDiskFiles)
    }
}
