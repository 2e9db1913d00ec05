/*
 * Ties the tool_box_idea extension layout id to the shared web-view activity layout, the only
 * entry here.
 */
package com.tencent.wemeet.module.idea.modules

import com.tencent.wemeet.module.idea.R
import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object IdeaViewMapping : ViewMapping() {
    override val viewMapping: Map<LayoutId, Int> = mapOf(
        LayoutId.of("extension:tool_box_idea") to R.layout.wm_activity_webview,
    )
}
