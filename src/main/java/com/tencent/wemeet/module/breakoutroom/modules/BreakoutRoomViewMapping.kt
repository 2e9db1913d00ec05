/*
 * Maps one layout key, extension:breakout_room_icon, to the breakout room icon layout resource for
 * ViewMapping.
 */
package com.tencent.wemeet.module.breakoutroom.modules

import com.tencent.wemeet.module.breakoutroom.R
import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

/**
 * wemeet-module-name: breakout_room
 */
object BreakoutRoomViewMapping : ViewMapping() {

    /**
     * Evaluated once when the object initializes, not on each read.
     */
    override val viewMapping: Map<LayoutId, Int> = mapOf(
        LayoutId.of("extension:breakout_room_icon") to R.layout.wm_breakout_room_icon_view,
    )
}
