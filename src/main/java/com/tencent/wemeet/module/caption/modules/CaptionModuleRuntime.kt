/*
 * Builds the caption module's runtime from its config and, when the object first initializes,
 * registers CaptionView with its in-meeting caption layout in the shared view registry.
 */
package com.tencent.wemeet.module.caption.modules

import com.tencent.wemeet.module.base.ModuleViewRegistry
import com.tencent.wemeet.module.caption.R
import com.tencent.wemeet.module.caption.view.CaptionView
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

object CaptionModuleRuntime : ModuleRuntime(CaptionModuleConfig) {
    init {
        ModuleViewRegistry.register(CaptionView::class.java, R.layout.wm_layout_in_meeting_caption)
    }
}
