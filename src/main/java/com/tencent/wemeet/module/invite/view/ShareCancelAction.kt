/*
 * Runs when a meeting share is cancelled. In this order, it logs the action, reports an
 * unsuccessful result with the reason "cancel", and finishes the sharing activity.
 */
package com.tencent.wemeet.module.invite.view

import android.app.Activity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 分享取消
 */
internal class ShareCancelAction(
    private val sharingReporter: SharingReporter,
    private val sheetDismiss: Boolean,
    private val action: Int,
    private val actionSheet: MeetingInfoSheet,
    private val activity: Activity
): Function0<Unit> {
    override fun invoke() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "share meeting onCancel for action $action", null, "unknown_file", "unknown_method", 0)
        // Passes false as the success flag, so a cancel is reported with the same false flag as a
        // failed share.
        SharingReporter.logInviteResult(sharingReporter, sheetDismiss, false, action, "cancel")
        MeetingInfoSheet.finishSharingActivity(activity)
    }
}
