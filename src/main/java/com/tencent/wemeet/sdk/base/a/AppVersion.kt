/*
 * Returns the app version, with the patch id in parentheses unless that id is empty or "0".
 */
package com.tencent.wemeet.sdk.base.a

import com.tencent.wemeet.sdk.wmp.PlatformExt

object AppVersion {
  fun getVersionName(): String {
    val patchId = PlatformExt.getTinkerPatchId()
    return "${PlatformExt.getAppVersion()}".let {
      if (patchId.isEmpty() || patchId == "0")  it
      else "$it($patchId)"
    }
  }
}
