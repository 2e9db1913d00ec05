/*
 * Resolves three "extension:" layout ids to this module's Android layout resources; an id with no
 * entry here gets no layout from this mapping.
 */
package com.tencent.wemeet.module.mediaprocess.modules

import com.tencent.wemeet.module.mediaprocess.R
import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

internal object MediaProcessViewMapping : ViewMapping() {
    override val viewMapping = mapOf(
        LayoutId.of("extension:video_beauty") to R.layout.wm_video_beauty_toolbar_video_beauty_view,
        LayoutId.of("extension:video_virtual_background") to R.layout.wm_toolbar_video_virtual_background_view,
        LayoutId.of("extension:virtual_bkg.schedule_setting") to R.layout.wm_schedule_meeting_virtual_bg_setting_view
    )

}
