/*
 * Router mapping for the handsup module; it supplies an empty scheme map, so the module adds no
 * scheme targets.
 */
package com.tencent.wemeet.module.handsup.modules

import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget

object HandsupRouterMapping : RouterMapping() {
    override val SCHEME_MAP: Map<String, RouterTarget> = emptyMap()
}
