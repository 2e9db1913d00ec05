/*
 * View mapping for the safety module, from LayoutId to layout resource; it declares no entries at
 * all.
 */
package com.tencent.wemeet.module.safety.modules

import androidx.annotation.LayoutRes
import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object SafetyViewMapping : ViewMapping() {
    override val viewMapping: Map<LayoutId, Int> = mapOf(
    )
}
