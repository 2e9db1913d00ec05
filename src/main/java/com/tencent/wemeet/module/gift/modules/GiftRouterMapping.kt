/*
 * Resolves route paths for the gift module; the scheme map is empty, so every lookup finds no
 * target.
 */
package com.tencent.wemeet.module.gift.modules

import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget

/**
 * 路由协议处理
 *
 */
object GiftRouterMapping : RouterMapping() {
    // 路由跳转映射表
    override val SCHEME_MAP: Map<String, RouterTarget> = emptyMap()

    /**
     * Returns null for any path, since SCHEME_MAP has no entries.
     */
    override fun getRouterTarget(path: String): RouterTarget? {
        return SCHEME_MAP[path]
    }
}
