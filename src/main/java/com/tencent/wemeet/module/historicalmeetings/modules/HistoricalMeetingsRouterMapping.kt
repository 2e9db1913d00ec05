/*
 * Maps the module's two page URIs to the activities that show them, and exposes that table through
 * SCHEME_MAP.
 */
package com.tencent.wemeet.module.historicalmeetings.modules

import com.tencent.wemeet.module.historicalmeetings.activity.HistoryMeetingActivity
import com.tencent.wemeet.module.historicalmeetings.activity.HistoryMeetingDetailInfoActivity
import com.tencent.wemeet.sdk.appcommon.modularization.RouterActivityTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget

object HistoricalMeetingsRouterMapping : RouterMapping() {

    /**
     * The list URI opens HistoryMeetingActivity and the info URI opens
     * HistoryMeetingDetailInfoActivity.
     */
    private val routerTargets = mapOf(
        "wemeet://page/history/meeting_list" to RouterActivityTarget(HistoryMeetingActivity::class.java),
        "wemeet://page/history/meeting_info" to RouterActivityTarget(HistoryMeetingDetailInfoActivity::class.java)
    )

    /**
     * Returns the same map, built once, on every read.
     */
    override val SCHEME_MAP: Map<String, RouterTarget>
        get() = routerTargets

}
