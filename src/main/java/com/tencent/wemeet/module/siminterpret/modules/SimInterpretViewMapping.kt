/*
 * Maps extension layout ids to this module's layout resources for the toolbar icon, the translator
 * setting view and the meeting info view.
 */
package com.tencent.wemeet.module.siminterpret.modules

import com.tencent.wemeet.module.siminterpret.R
import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object SimInterpretViewMapping : ViewMapping() {

    /**
     * Built once on first use of the object; viewMapping returns this same map every time.
     */
    private val layoutMap: Map<LayoutId, Int> = mapOf(
        LayoutId.of("extension:sim_interpret") to R.layout.wm_toolbar_sim_interpret_icon,
        LayoutId.of("extension:sim_interpret.translator_setting") to R.layout.wm_sim_interpret_icon_setting_view,
        LayoutId.of("extension:siminterpret.meeting_info") to R.layout.wm_layout_simultaneous_meeting_info_view,
    )

    override val viewMapping: Map<LayoutId, Int> get() {
        return layoutMap
    }
}
