/*
 * Retry callback that sends event 32 with AuthConstants.retryCode in place of a size, reusing the
 * code of the size callback.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.auth.AuthConstants

internal class ScheduleRefactorViewRouteToPickWeWorkInvitees2(private val scheduleView: ScheduleRefactorView) :
    () -> Unit {
    override fun invoke() {
        scheduleView.getViewModel().handle(
            32,
            Variant.ofInt(AuthConstants.retryCode)
        )
    }
}
