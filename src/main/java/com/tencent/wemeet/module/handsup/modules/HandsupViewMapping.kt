/*
 * Maps the single handsup extension layout id to the toolbar handsup layout resource, the only
 * entry in this view mapping.
 */
package com.tencent.wemeet.module.handsup.modules

import com.tencent.wemeet.module.handsup.R
import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object HandsupViewMapping : ViewMapping() {
    override val viewMapping: Map<LayoutId, Int> = mapOf(
        LayoutId.of("extension:handsup") to R.layout.wm_toolbar_handsup_view
    )
}
