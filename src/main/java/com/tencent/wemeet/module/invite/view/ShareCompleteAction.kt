/*
 * Runs when a share succeeds. It shows a success toast unless the share type is 2 or 10, reports a
 * successful result with an empty reason, logs the action and share type, and then finishes the
 * sharing activity.
 */
package com.tencent.wemeet.module.invite.view

import android.app.Activity
import android.widget.Toast
import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 分享成功
 */
internal class ShareCompleteAction(
    private val shareType: Int,
    private val sharingReporter: SharingReporter,
    private val sheetDismiss: Boolean,
    private val action: Int,
    private val actionSheet: MeetingInfoSheet,
    private val activity: Activity
): Function0<Unit> {
    override fun invoke() {
        // 部分分享类型不弹出成功提示
        if (shareType != 2 && shareType != 10) {
            // Built on the application context rather than the activity, which is finished a few
            // lines below.
            Toast.makeText(
                AppContextHolder.mainApplicationContext,
                R.string.wm_meeting_sharing_success,
                Toast.LENGTH_SHORT
            ).show()
        }
        SharingReporter.logInviteResult(sharingReporter, sheetDismiss, true, action, "")
        LoggerHolder.log(6, LogTag.DEFAULT.name, "share meeting onComplete for action $action ,shareType:${shareType}", null, "unknown_file", "unknown_method", 0)
        MeetingInfoSheet.finishSharingActivity(activity)
    }
}
