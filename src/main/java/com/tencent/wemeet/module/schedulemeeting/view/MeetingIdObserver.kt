/*
 * Property delegate that copies every value assigned to a Long property into
 * InviteNavigator.meetingId. afterChange runs after each assignment, even when the value is
 * unchanged, but not for the initial value.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import com.tencent.wemeet.sdk.meeting.premeeting.schedule.InviteNavigator
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class MeetingIdObserver(
    private val thisRef: Any,
    initialValue: Long
) :
    ObservableProperty<Long>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Long,
        newValue: Long
    ) {

        InviteNavigator.meetingId = newValue

    }
}
