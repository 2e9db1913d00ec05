/*
 * Maps extension layout ids to the app's layout resources for the module runtime.
 */
package com.tencent.wemeet.sdk.modules

import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

internal object AppViewMapping : ViewMapping() {
    private val layoutIdMap: Map<LayoutId, Int> = mapOf(
        LayoutId.of("extension:home_meeting") to R.layout.wm_wemeet_home_tab_meeting,
        LayoutId.of("extension:toolbar.togethermode") to R.layout.wm_together_model_icon_view
    )

    /**
     * Returns the fixed two-entry map built once at load; any id not listed gets no layout.
     */
    override val viewMapping: Map<LayoutId, Int> get() = layoutIdMap
}
