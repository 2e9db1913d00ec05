/*
 * Boolean property delegate that shows or hides the schedule view's wrapper on each assignment.
 * The initial value is not applied to the view.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import com.tencent.wemeet.sdk.view.setVisible
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class VisibilityProperty(
    private val thisRef: Any,
    initialValue: Boolean,
    private val scheduleView: ScheduleRefactorView
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Boolean,
        newValue: Boolean
    ) {
        scheduleView.binding.wrapper.setVisible(newValue)
    }
}
