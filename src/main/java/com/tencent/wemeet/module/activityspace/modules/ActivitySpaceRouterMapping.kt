/*
 * Resolves router paths for the activity space module by looking them up in a fixed map.
 */
package com.tencent.wemeet.module.activityspace.modules

import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget

object ActivitySpaceRouterMapping : RouterMapping() {

    /**
     * The map is empty, so getRouterTarget returns null for every path.
     */
    override val SCHEME_MAP: Map<String, RouterTarget> = mapOf(

    )

    override fun getRouterTarget(path: String): RouterTarget? {
        return SCHEME_MAP[path]
    }
}
