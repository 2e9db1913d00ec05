/*
 * Captured call that switches the app cache on or off for web view id, according to enabled.
 */
package com.tencent.wemeet.websdk.internal

internal class SetAppCacheEnabled(
  private val id: Long,
  private val enabled: Boolean
) : (RemoteWebKit) -> Unit {
  override fun invoke(remote: RemoteWebKit) {
    remote.setAppCacheEnabled(id, enabled)
  }
}
