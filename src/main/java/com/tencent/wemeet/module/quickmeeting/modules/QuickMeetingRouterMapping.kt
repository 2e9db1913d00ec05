/*
 * Registers a single scheme, which opens QuickMeetingSettingActivity as a router activity target.
 * Any other scheme is absent from this table, so this mapping does not resolve it.
 */
package com.tencent.wemeet.module.quickmeeting.modules

import com.tencent.wemeet.module.quickmeeting.activity.QuickMeetingSettingActivity
import com.tencent.wemeet.sdk.appcommon.modularization.RouterActivityTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget

internal object QuickMeetingRouterMapping: RouterMapping() {
    override val SCHEME_MAP: Map<String, RouterTarget> = mapOf(
        "wemeet://page/quick_meeting_setting" to RouterActivityTarget(QuickMeetingSettingActivity::class.java),
    )
}
