/*
 * Maps layout identifiers, built with `LayoutId.of` from `extension:` strings, to layout resources
 * of this module. The `wm_layout_in_rooms_meeting_view` layout also appears in
 * ScreenShareModuleRuntime, where it is registered against InRoomsMeetingView.
 */
package com.tencent.wemeet.module.screenshare.modules

import com.tencent.wemeet.module.screenshare.R
import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object ScreenShareViewMapping : ViewMapping() {
    /**
     * Six entries, and each identifier points to a different layout. The dotted `screen_share.`
     * names are separate keys from the plain `extension:screen_share`.
     */
    override val viewMapping: Map<LayoutId, Int> = mapOf(
        LayoutId.of("extension:screen_share.water_mark_schedule_setting") to R.layout.wm_water_mark_schedule_setting,
        LayoutId.of("extension:screen_share") to R.layout.wm_toolbar_screen_share_icon_view,
        LayoutId.of("extension:screen_share.participate_cooperation") to R.layout.wm_cooperation_icon_view,
        LayoutId.of("extension:screen_share.stop_member_share") to R.layout.wm_screen_share_stop_view,
        LayoutId.of("extension:in_rooms_meeting") to R.layout.wm_layout_in_rooms_meeting_view,
        LayoutId.of("extension:rooms_meeting") to R.layout.wm_home_navigation_room_meeting,
    )
}
