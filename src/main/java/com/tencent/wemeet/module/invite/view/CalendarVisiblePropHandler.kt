/*
 * Sets isCalendarVisible to the inverse of a quick-meeting prop and logs both values.
 */
package com.tencent.wemeet.module.invite.view

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.Logger2

/**
 * 根据是否快速会议更新 isCalendarVisible
 */
internal class CalendarVisiblePropHandler(private val sheet: MeetingInfoSheet) :
    StatefulViewModel.PrimitivePropChangedHandler {

    override fun handlePropChanged(newValue: Variant.Primitive, oldValue: Variant.Primitive) {
        // Example: a quick meeting (true) hides the calendar entry. This handler and
        // CalendarVisibleGatedPropHandler write the same field, so whichever fires last decides
        // it.
        sheet.isCalendarVisible = !newValue.asBoolean()
        Logger2.logInfo("current meeting is quick meeting = ${newValue.asBoolean()}, calendar visible is: ${sheet.isCalendarVisible}" )
    }
}
