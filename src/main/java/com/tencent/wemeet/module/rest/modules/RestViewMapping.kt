/*
 * Maps exactly one layout id, extension:rest, to the wm_rest_icon_view layout resource. Any other
 * layout id has no entry in this module's view mapping.
 */
package com.tencent.wemeet.module.rest.modules

import com.tencent.wemeet.module.rest.R
import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

/**
 * rest模块布局映射
 */
internal object RestViewMapping: ViewMapping() {
    override val viewMapping: Map<LayoutId, Int> = mapOf(
        LayoutId.of("extension:rest") to R.layout.wm_rest_icon_view
    )
}
