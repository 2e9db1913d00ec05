/*
 * WeChat login error callback that sends code 1203 with an error_code map to the view model;
 * WeChatLoginRetry uses the same code.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

private class WeChatLoginErrorCode(private val view: GuideModelView) : (Int) -> Unit {
    override fun invoke(errorCode: Int) {
        view.viewModel.handle(
            1203, Variant.ofMap(
                "error_code" to 1
            )
        )
    }
}
