/*
 * Binds vote extension layout ids to the vote module's layouts. The schedule setting and meeting
 * info extensions each pair with a contributes id, while the toolbar item uses only its extension
 * id.
 */
package com.tencent.wemeet.module.vote.modules

import com.tencent.wemeet.module.vote.R
import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object VoteViewMapping : ViewMapping() {
    override val viewMapping: Map<LayoutId, Int> = mapOf(
        LayoutId.of("extension:vote.schedule_setting", "contributes:app.schedule_meeting") to R.layout.wm_vote_schedule_meeting_view,
        LayoutId.of("extension:vote.meeting_info", "contributes:app.meeting_info") to R.layout.wm_vote_meeting_info_view,
        LayoutId.of("extension:vote.toolbar") to R.layout.wm_vote_toolbar_item_view,
    )
}
