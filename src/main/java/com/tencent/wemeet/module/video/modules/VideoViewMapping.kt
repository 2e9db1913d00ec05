/*
 * Maps the video module's five extension layout ids to Android layout resources, so the runtime
 * can inflate a view for each id.
 */
package com.tencent.wemeet.module.video.modules

import com.tencent.wemeet.module.video.R
import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object VideoViewMapping : ViewMapping() {
    /**
     * Each id names one layout. A repeated key in mapOf keeps only its last entry, so every id
     * here must stay distinct.
     */
    override val viewMapping: Map<LayoutId, Int> = mapOf(
            LayoutId.of("extension:video") to R.layout.wm_video_view,
            LayoutId.of("extension:pip") to R.layout.wm_pip_icon,
            LayoutId.of("extension:video.video_layout") to R.layout.wm_video_container,
            LayoutId.of("extension:video.small_video_layout") to R.layout.wm_small_video_extension_view,
            LayoutId.of("extension:left_bottom") to R.layout.wm_video_left_bottom_view
    )
}
