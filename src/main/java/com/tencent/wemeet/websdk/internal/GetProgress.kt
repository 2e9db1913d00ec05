/*
 * Captured query for the loading progress of web view id, delivered through the callback.
 */
package com.tencent.wemeet.websdk.internal

internal class GetProgress(
    private val id: Long
) : (RemoteWebKit, ResultCallback) -> Unit {
  override fun invoke(remote: RemoteWebKit, callback: ResultCallback) {
    remote.getProgress(id, callback)
  }
}
