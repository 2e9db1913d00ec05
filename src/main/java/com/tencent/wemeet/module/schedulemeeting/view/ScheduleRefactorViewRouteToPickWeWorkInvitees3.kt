/*
 * OAuth callback that ignores every field of the result and sends event 32 with 0, the same code
 * used by the size and retry callbacks.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.auth.oauth.OAuth2Param

internal class ScheduleRefactorViewRouteToPickWeWorkInvitees3(private val scheduleView: ScheduleRefactorView) :
    (OAuth2Param) -> Unit {
    override fun invoke(oAuth2Result: OAuth2Param) {
        scheduleView.getViewModel().handle(
            32,
            Variant.ofInt(0)
        )
    }
}
