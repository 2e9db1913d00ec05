/*
 * Supplies the breakout_room route table to RouterMapping; the table holds no entries, so no
 * scheme resolves to a target here.
 */
package com.tencent.wemeet.module.breakoutroom.modules

import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget

/**
 * wemeet-module-name: breakout_room
 */
object BreakoutRoomRouterMapping : RouterMapping() {

    /**
     * Built once at object initialization; SCHEME_MAP returns this same instance on every access.
     */
    private val schemeMap: Map<String, RouterTarget> = mapOf(
    )

    override val SCHEME_MAP: Map<String, RouterTarget> get() {
        return schemeMap
    }
}
