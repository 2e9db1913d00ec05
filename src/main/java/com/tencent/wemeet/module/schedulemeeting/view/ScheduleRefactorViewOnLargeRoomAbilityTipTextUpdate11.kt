/*
 * Click handler bound to one tip text that is captured at construction. On click it sends that
 * text to the view model as a string payload with event 58.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

internal class ScheduleRefactorViewOnLargeRoomAbilityTipTextUpdate11(
    private val scheduleView: ScheduleRefactorView,
    private val text: String
) : (View) -> Unit {
    override fun invoke(view: View) {
        scheduleView.getViewModel()
            .handle(58, Variant.ofString(text))
    }
}
