/*
 * Gives the activity space module a view mapping with no entries, so no LayoutId maps to a layout
 * resource.
 */
package com.tencent.wemeet.module.activityspace.modules

import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object ActivitySpaceViewMapping : ViewMapping() {
    override val viewMapping: Map<LayoutId, Int> = mapOf()
}
