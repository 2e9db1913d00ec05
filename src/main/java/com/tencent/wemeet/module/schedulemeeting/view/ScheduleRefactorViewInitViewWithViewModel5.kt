/*
 * Click handler that sends the bare event code 60 to the view model, with no payload, ignoring the
 * clicked view.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

internal class ScheduleRefactorViewInitViewWithViewModel5(private val scheduleView: ScheduleRefactorView) :
    (View) -> Unit {
    override fun invoke(view: View) {
        scheduleView.getViewModel().handle(60)
    }
}
