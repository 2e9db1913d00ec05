/*
 * Immutable wrapper that exposes a single remote id through getRemoteId.
 */
package com.tencent.wemeet.ipc

class RemoteIdBox(
    private val remoteId: Int,
) {
    fun getRemoteId() = remoteId
}
