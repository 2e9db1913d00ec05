/*
 * Share-cancel callback that only writes a debug log line and shows the user nothing.
 */
package com.tencent.wemeet.module.invite.activity

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

private object ShareToWeChatCancel : Function0<Unit> {
    override fun invoke() {
        // 不toast
        LoggerHolder.d(LogTag.DEFAULT, "share meeting onCancel")
    }
}
