/*
 * Captured query for the user agent string of web view id, answered through the callback.
 */
package com.tencent.wemeet.websdk.internal

internal class GetUserAgentString(
    private val id: Long
) : (RemoteWebKit, ResultCallback) -> Unit {
  override fun invoke(remote: RemoteWebKit, callback: ResultCallback) {
    remote.getUserAgentString(id, callback)
  }
}
