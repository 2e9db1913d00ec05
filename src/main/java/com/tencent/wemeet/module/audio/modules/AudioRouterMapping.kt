/*
 * Supplies the audio module's scheme routing table to RouterMapping; the table is empty, so this
 * module registers no scheme targets.
 */
package com.tencent.wemeet.module.audio.modules

import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget

/**
 * Audio 模块的路由映射配置
 */
object AudioRouterMapping : RouterMapping() {
    /**
     * Scheme 到 RouterTarget 的映射表
     */
    private val schemeMap: Map<String, RouterTarget> = emptyMap()

    override val SCHEME_MAP: Map<String, RouterTarget>
        get() = schemeMap
}
