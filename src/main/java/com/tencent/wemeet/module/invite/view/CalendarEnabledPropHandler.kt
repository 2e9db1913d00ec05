/*
 * Copies a boolean prop into the sheet's isCalendarEnabled flag; shareMeeting and
 * CalendarVisibleGatedPropHandler read that flag later, and nothing is refreshed here.
 */
package com.tencent.wemeet.module.invite.view

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * 更新 isCalendarEnabled
 */
internal class CalendarEnabledPropHandler(private val sheet: MeetingInfoSheet) :
    StatefulViewModel.PrimitivePropChangedHandler {

    override fun handlePropChanged(newValue: Variant.Primitive, oldValue: Variant.Primitive) {
        sheet.isCalendarEnabled = newValue.asBoolean()
    }
}
