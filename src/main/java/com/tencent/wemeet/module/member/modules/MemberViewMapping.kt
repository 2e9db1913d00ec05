/*
 * Binds the member module's extension layout ids to concrete layouts, so each "extension:member"
 * key resolves to the toolbar view or to one of the two host key views.
 */
package com.tencent.wemeet.module.member.modules

import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object MemberViewMapping: ViewMapping() {

    /**
     * Keys are matched by their exact string. An id missing from this map is not resolved here.
     */
    override val viewMapping: Map<LayoutId, Int> = mapOf(
        LayoutId.of("extension:member") to R.layout.wm_toolbar_member_view,
        LayoutId.of("extension:member.host_key_schedule_setting") to R.layout.wm_host_key_schedule_setting_view,
        LayoutId.of("extension:member.host_key_meeting_info") to R.layout.wm_host_key_meeting_info_view
    )
}
