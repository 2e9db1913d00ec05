/*
 * Retry callback that reuses the WeChat error path: it sends code 1203 with error_code set to
 * AuthConstants.retryCode, so the view model sees a retry as an error code.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.auth.AuthConstants

private class WeChatLoginRetry(private val view: GuideModelView) : () -> Unit {
    override fun invoke() {
        view.viewModel.handle(
            1203, Variant.ofMap(
                "error_code" to AuthConstants.retryCode
            )
        )
    }
}
