/*
 * Supplies the rest module's router mapping, whose scheme map is empty, so this module declares no
 * router targets.
 */
package com.tencent.wemeet.module.rest.modules

import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget

/**
 * rest模块路由映射
 */
internal object RestRouterMapping: RouterMapping() {
    override val SCHEME_MAP: Map<String, RouterTarget> = mapOf()
}
