/*
 * Builds a ModuleRuntime from ScreenShareModuleConfig and registers three view classes with their
 * layout resources in ModuleViewRegistry, so each view class is tied to one inflatable layout.
 */
package com.tencent.wemeet.module.screenshare.modules

import com.tencent.wemeet.module.base.ModuleViewRegistry
import com.tencent.wemeet.module.screenshare.R
import com.tencent.wemeet.module.screenshare.view.InRoomsMeetingView
import com.tencent.wemeet.module.screenshare.view.whiteboard.InMeetingCooperationView
import com.tencent.wemeet.module.screenshare.view.whiteboard.InMeetingWhiteBoardView
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

object ScreenShareModuleRuntime : ModuleRuntime(ScreenShareModuleConfig) {

    /**
     * Runs when the object is first accessed, so registration happens once and only if the runtime
     * is referenced.
     */
    init {
        ModuleViewRegistry.register(InMeetingWhiteBoardView::class.java, R.layout.wm_layout_in_meeting_white_board)

        ModuleViewRegistry.register(InMeetingCooperationView::class.java, R.layout.wm_layout_in_meeting_cooperation_view)

        ModuleViewRegistry.register(InRoomsMeetingView::class.java, R.layout.wm_layout_in_rooms_meeting_view)
    }
}
