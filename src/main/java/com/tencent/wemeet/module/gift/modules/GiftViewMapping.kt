/*
 * Tells the module framework which Android layout to inflate for each layout id; only the like
 * button layout is registered.
 */
package com.tencent.wemeet.module.gift.modules

import com.tencent.wemeet.module.gift.R
import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

/**
 * 视图布局映射
 *
 */
object GiftViewMapping : ViewMapping() {
    /**
     * Built once when the object loads, so every viewMapping read returns this same map.
     */
    private val layoutMap: Map<LayoutId, Int> = mapOf(
        LayoutId.of("extension:webinar.give_like") to R.layout.wm_layout_like_button,
    )

    override val viewMapping: Map<LayoutId, Int> get() {
        return layoutMap
    }
}
