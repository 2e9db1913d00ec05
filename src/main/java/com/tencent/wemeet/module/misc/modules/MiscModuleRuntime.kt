/*
 * Creates the misc module's runtime from MiscModuleConfig. On first initialization of the object,
 * it registers the prepare-mode bar and the in-meeting trail player view with their layout
 * resources in ModuleViewRegistry.
 */
package com.tencent.wemeet.module.misc.modules

import com.tencent.wemeet.module.base.ModuleViewRegistry
import com.tencent.wemeet.module.misc.R
import com.tencent.wemeet.module.misc.view.WebinarPrepareModeView
import com.tencent.wemeet.module.misc.view.WebinarTrailInMeetingPlayerView
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

object MiscModuleRuntime : ModuleRuntime(MiscModuleConfig) {

    init {
        // These are the same two layouts MiscViewMapping lists, here keyed by view class instead
        // of layout id.
        ModuleViewRegistry.register(
            WebinarPrepareModeView::class.java,
            R.layout.wm_misc_webinar_prepare_mode_bar
        )
        ModuleViewRegistry.register(
            WebinarTrailInMeetingPlayerView::class.java,
            R.layout.wm_misc_webinar_trail_in_meeting_player_view
        )
    }
}
