/*
 * Supplies the ring module's view mapping, which is empty, so no layout ids map to views.
 */
package com.tencent.wemeet.module.ring.modules

import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

internal object RingViewMapping : ViewMapping() {
  override val viewMapping: Map<LayoutId, Int> = mapOf(

  )
}
