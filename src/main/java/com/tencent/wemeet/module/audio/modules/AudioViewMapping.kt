/*
 * Maps three extension layout ids of the audio module to their layout resources, and exposes this
 * fixed map through the viewMapping override.
 */
package com.tencent.wemeet.module.audio.modules

import com.tencent.wemeet.module.audio.R
import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

/**
 * Audio 模块的视图映射配置
 * 将 LayoutId 映射到对应的 View 资源
 */
object AudioViewMapping : ViewMapping() {
    /**
     * LayoutId 到布局资源 ID 的映射表
     */
    private val viewMappings: Map<LayoutId, Int> =
        mapOf(
            LayoutId.of("extension:audio") to R.layout.wm_audio_view_outer,
            LayoutId.of("extension:audio.disconnect") to R.layout.wm_audio_connection_icon_view,
            LayoutId.of("extension:audio.audio_layout") to R.layout.wm_audio_layout,
        )

    /**
     * Returns the same read-only map on every read; a LayoutId not listed above has no layout in
     * this module.
     */
    override val viewMapping: Map<LayoutId, Int>
        get() = viewMappings
}
