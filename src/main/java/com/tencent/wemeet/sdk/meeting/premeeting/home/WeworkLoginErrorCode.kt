/*
 * Forwards the Wework login error code unchanged, as an Int under code 1205; WeworkLoginRetry
 * sends retryCode the same way.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

private class WeworkLoginErrorCode(private val view: GuideModelView) : (Int) -> Unit {
    override fun invoke(errorCode: Int) {
        view.viewModel.handle(
            1205, Variant.ofInt(errorCode)
        )
    }
}
