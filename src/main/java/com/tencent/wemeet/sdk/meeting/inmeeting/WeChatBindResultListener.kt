/*
 * Forwards the outcome of a WeChat binding attempt to the in-meeting view model: it logs the
 * status, then sends command 34 with is_success set to that status.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.meeting.premeeting.wechat.view.BindWeChatView
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class WeChatBindResultListener(private val view: InMeetingView) : BindWeChatView.OnBindResultListener {
    override fun onBindResult(status: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onWeChatBindResult:$status", null, "unknown_file", "unknown_method", 0)
        view.viewModel.handle(34, Variant.ofMap("is_success" to status))
    }
}
