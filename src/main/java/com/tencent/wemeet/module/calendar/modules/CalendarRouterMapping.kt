/*
 * Resolves route paths to RouterTarget entries by exact string lookup in a map built once; the map
 * has no entries, so getRouterTarget returns null for every path.
 */
package com.tencent.wemeet.module.calendar.modules

import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget

object CalendarRouterMapping  : RouterMapping() {

    private val schemeMap = mapOf<String, RouterTarget>(

    )

    public final override val SCHEME_MAP: Map<String, RouterTarget>
        get() {
            return this.schemeMap
        }

    public final override fun getRouterTarget(path: String): RouterTarget? {
        return SCHEME_MAP[path]
    }
}
