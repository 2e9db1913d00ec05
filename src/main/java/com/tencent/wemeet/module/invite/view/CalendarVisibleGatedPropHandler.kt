/*
 * Sets the sheet's isCalendarVisible from a boolean prop, but the result is false whenever
 * isCalendarEnabled is false.
 */
package com.tencent.wemeet.module.invite.view

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * 更新 isCalendarVisible，仅在 isCalendarEnabled 为真时可见
 */
internal class CalendarVisibleGatedPropHandler(private val sheet: MeetingInfoSheet) :
    StatefulViewModel.PrimitivePropChangedHandler {

    override fun handlePropChanged(newValue: Variant.Primitive, oldValue: Variant.Primitive) {
        // isCalendarEnabled is read as it stands now, so a later change to that flag does not
        // update visibility. Example: the value true with calendar disabled gives false.
        sheet.isCalendarVisible = newValue.asBoolean() && sheet.isCalendarEnabled
    }
}
