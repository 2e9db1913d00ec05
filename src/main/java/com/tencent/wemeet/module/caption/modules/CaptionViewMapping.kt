/*
 * Tells the module runtime which layout resource to inflate for each caption extension slot. The
 * config's viewMapping getter returns this object.
 */
package com.tencent.wemeet.module.caption.modules

import com.tencent.wemeet.module.caption.R
import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

/**
 * Caption module to provide view.
 */
object CaptionViewMapping : ViewMapping() {
    /**
     * There are three slots: caption control, whole caption and transcription control, each with
     * its own icon view layout.
     */
    override val viewMapping: Map<LayoutId, Int> = mapOf(
        LayoutId.of("extension:appbox.caption_control") to R.layout.wm_caption_control_icon_view,
        LayoutId.of("extension.caption.caption_whole") to R.layout.wm_caption_whole_icon_view,
        LayoutId.of("extension:appbox.transcription_control") to R.layout.wm_transcription_control_icon_view
    )
}
