/*
 * Registers the live module's router table, in which one scheme string maps to an activity target
 * that opens LivePlayerActivity.
 */
package com.tencent.wemeet.module.meetinglive.modules

import com.tencent.wemeet.module.meetinglive.activity.LivePlayerActivity
import com.tencent.wemeet.sdk.appcommon.modularization.RouterActivityTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget

/**
 * 直播路由映射配置
 * 定义了scheme到Activity的映射关系
 */
object LiveRouterMapping : RouterMapping() {
    /**
     * Each entry pairs one scheme string with the target it opens. Further live pages are added as
     * more pairs.
     */
    override val SCHEME_MAP: Map<String, RouterTarget> = mapOf(
        "wemeet://page/watch_live" to RouterActivityTarget(LivePlayerActivity::class.java)
    )
}
