/*
 * Captured call that hands a Variant of settings to RemoteWebKit to apply to web view id.
 */
package com.tencent.wemeet.websdk.internal

import com.tencent.wemeet.sdk.appcommon.Variant

internal class ModifySettings(
    private val id: Long,
    private val settings: Variant
) : (RemoteWebKit) -> Unit {
  override fun invoke(remote: RemoteWebKit) {
    remote.modifySettings(id, settings)
  }
}
