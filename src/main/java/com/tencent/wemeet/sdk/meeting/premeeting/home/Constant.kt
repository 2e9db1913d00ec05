/*
 * Holds string tags naming which screen a flow was started from: home list, schedule activity or
 * period list.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home

object Constant {
    enum class FromWhere(val type: String) {
        HOME_LIST("homeList"),
        SCHEDULE_ACTIVITY("scheduleActivity"),
        PERIOD_LIST("periodList"),
    }
}
