/*
 * Router table for video; the map is empty, so no scheme routes anywhere.
 */
package com.tencent.wemeet.module.video.modules

import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget

object VideoRouterMapping : RouterMapping() {

    @Suppress("MaxLineLength")
    override val SCHEME_MAP = mapOf<String, RouterTarget>(
    )
}
