/*
 * Ties the extension:quick_meeting layout id to the home navigation quick meeting layout resource.
 * This table has exactly one entry.
 */
package com.tencent.wemeet.module.quickmeeting.modules

import com.tencent.wemeet.module.quickmeeting.R
import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

internal object QuickMeetingViewMapping : ViewMapping() {
    override val viewMapping: Map<LayoutId, Int> = mapOf(
        LayoutId.of("extension:quick_meeting") to R.layout.wm_home_navigation_quick_meeting,
    )
}
