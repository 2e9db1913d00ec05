/*
 * Callback that forwards a size value to the view model as the int payload of event 32.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

internal class ScheduleRefactorViewRouteToPickWeWorkInvitees1(private val scheduleView: ScheduleRefactorView) :
    (Int) -> Unit {
    override fun invoke(size: Int) {
        scheduleView.getViewModel().handle(
            32,
            Variant.ofInt(size)
        )
    }
}
