/*
 * Runtime for the ring module, built from RingModuleConfig; it sets up InviteActionHandler after
 * the base initialization has run.
 */
package com.tencent.wemeet.module.ring.modules

import com.tencent.wemeet.module.ring.invite.InviteActionHandler
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

internal object RingModuleRuntime : ModuleRuntime(RingModuleConfig) {
  override fun onInitialized() {
    super.onInitialized()
    InviteActionHandler.init()
  }
}
