/*
 * Holds a cache path for one id and applies it to a RemoteWebKit binder when invoked.
 */
package com.tencent.wemeet.websdk.internal

internal class SetAppCachePathCall(
    private val id: Long,
    private val path: String,
) : (RemoteWebKit) -> Unit {
    override fun invoke(binder: RemoteWebKit) = binder.setAppCachePath(id, path)
}
