/*
 * Maps string-named layout ids for the live module to Android layout resources, so shared code can
 * refer to these layouts by name.
 */
package com.tencent.wemeet.module.meetinglive.modules

import com.tencent.wemeet.module.meetinglive.R
import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

/**
 * 直播视图映射配置
 * 定义了布局ID到实际布局资源的映射关系
 */
object LiveViewMapping : ViewMapping() {
    /**
     * Two named slots are covered here: the meeting info panel and the watch-live summary, which
     * uses the introduce fragment layout.
     */
    override val viewMapping: Map<LayoutId, Int> = mapOf(
        LayoutId.of("extension:live.meeting_info") to R.layout.wm_live_meeting_info,
        LayoutId.of("extension:watch_live.summary") to R.layout.wm_fragment_live_player_introduce
    )
}
