/*
 * Captured call that registers a download listener for web view id.
 */
package com.tencent.wemeet.websdk.internal

internal class RegisterDownloadListener(
  private val id: Long
) : (RemoteWebKit) -> Unit {
  override fun invoke(remote: RemoteWebKit) {
    remote.registerDownloadListener(id)
  }
}
