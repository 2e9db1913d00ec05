package com.tencent.wemeet.module.ring.modules

import com.tencent.wemeet.module.ring.activity.RingingActivity
import com.tencent.wemeet.sdk.appcommon.modularization.RouterActivityTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget

internal object RingRouterMapping : RouterMapping() {
  /**
   * Maps the ringing page URL to its activity; a URL missing from this map has no target here.
   */
  override val SCHEME_MAP: Map<String, RouterTarget> = mapOf(
    "wemeet://page/ring/ringing" to RouterActivityTarget(RingingActivity::class.java),
  )
}
