/*
 * Boolean property delegate that switches the info header: true shows the content layout and hides
 * the placeholder, and false does the reverse. It runs on each assignment, but not for the initial
 * value, so the views start in whatever state the layout gives them.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import com.tencent.wemeet.sdk.view.setVisible
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class MeetingInfoVisibilityObserver(
    private val thisRef: Any,
    initialValue: Boolean,
    private val infoView: MeetingInfoRefactorView
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Boolean,
        newValue: Boolean
    ) {
        infoView.headerBinding.contentLayout.setVisible(newValue)
        infoView.headerBinding.placeholderBinding.root.setVisible(!newValue)
    }
}
