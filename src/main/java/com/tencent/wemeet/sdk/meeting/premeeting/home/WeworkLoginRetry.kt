/*
 * Retry callback that sends AuthConstants.retryCode as a plain Int under code 1205, unlike the
 * WeChat retry, which wraps it in a map.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.auth.AuthConstants

private class WeworkLoginRetry(private val view: GuideModelView) : () -> Unit {
    override fun invoke() {
        view.viewModel.handle(
            1205, Variant.ofInt(AuthConstants.retryCode)
        )
    }
}
