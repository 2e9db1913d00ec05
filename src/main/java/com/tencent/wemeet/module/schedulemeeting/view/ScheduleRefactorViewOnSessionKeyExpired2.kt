/*
 * Callback for a renewed OAuth result. It wraps the result's authCode in a one-entry map under the
 * key auth_code and sends it as event 74.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.auth.oauth.OAuth2Param

internal class ScheduleRefactorViewOnSessionKeyExpired2(private val scheduleView: ScheduleRefactorView) :
    (OAuth2Param) -> Unit {
    override fun invoke(oAuth2Result: OAuth2Param) {
        scheduleView.getViewModel()
            .handle(
                74,
                Variant.ofMap("auth_code" to oAuth2Result.authCode)
            )
    }
}
