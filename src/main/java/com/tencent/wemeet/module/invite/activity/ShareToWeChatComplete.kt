/*
 * Share-success callback that shows a short success toast through the application context, so it
 * needs no activity, then writes a debug log line.
 */
package com.tencent.wemeet.module.invite.activity

import android.widget.Toast
import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

private object ShareToWeChatComplete : Function0<Unit> {
    override fun invoke() {
        Toast.makeText(AppContextHolder.app, R.string.wm_meeting_sharing_success, Toast.LENGTH_SHORT).show()
        LoggerHolder.d(LogTag.DEFAULT, "share meeting onComplete")
    }
}
