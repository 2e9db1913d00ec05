/*
 * Passes each new primitive property value to the activity's setSensorEnabled as a boolean; the
 * old value is not used.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant

class MeetingPropChangedHandler(private val activity: InMeetingActivity) : StatefulViewModel.PrimitivePropChangedHandler {
    override fun handlePropChanged(newValue: Variant.Primitive, oldValue: Variant.Primitive) {
        activity.setSensorEnabled(newValue.asBoolean())
    }
}
