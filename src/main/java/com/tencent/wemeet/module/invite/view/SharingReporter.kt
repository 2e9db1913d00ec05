/*
 * Receives the prepared Sharing from the view model, dismisses a live sheet, then attaches
 * success, cancel and error actions and starts the share on the activity. The sheet and activity
 * are held weakly, while the action objects get the strong sheet reference and the activity as
 * they are at that moment. logMeetingInviteResult turns a share outcome into a
 * meeting_invite_result statistics event; outside code reaches it only through the companion.
 */
package com.tencent.wemeet.module.invite.view

import android.app.Activity
import com.tencent.wemeet.module.invite.viewmodel.MeetingSharingViewModel
import com.tencent.wemeet.sdk.appcommon.Statistics
import com.tencent.wemeet.sdk.sharing.Sharing
import com.tencent.wemeet.sdk.sharing.impl.QqShareBase
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.lang.ref.WeakReference

internal class SharingReporter(
        private val sheetRef: WeakReference<MeetingInfoSheet>,
        private val activityRef: WeakReference<Activity>,
        private val shareType: Int,
        private val action: Int,
        private val sheet: MeetingInfoSheet
) : MeetingSharingViewModel.ShareCallback {
    /**
     * Only a live, showing sheet is dismissed here; non-live sheets close at tap time for their
     * dedicated actions.
     */
    override fun onShareResult(sharing: Sharing, flag: Boolean) {
        val referencedSheet = sheetRef.get()
        if (referencedSheet != null) {
            if (referencedSheet.isLive && referencedSheet.isShowing()) {
                referencedSheet.dismiss()
            }
        }

        // If the activity has been collected, no callbacks are set and nothing is shared.
        val activity = activityRef.get() ?: return

        // The host receives the sharing before share runs, but only when the sharing is a
        // QqShareBase and the host implements its callback.
        if (sharing is QqShareBase && activity is QqShareBase.ShareCallback) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "qq share result set, q=activity:${activity.javaClass.simpleName}", null, "unknown_file", "unknown_method", 0)
            (activity as QqShareBase.ShareCallback).onShareReady(sharing)
        }

        // Only the success action gets shareType; all three actions get this reporter, flag,
        // action, sheet and activity.
        sharing.setOnSuccess(
                ShareCompleteAction(
                        shareType,
                        this,
                        flag,
                        action,
                        sheet,
                        activity
                )
        )
                .setOnCancel(
                        ShareCancelAction(
                                this,
                                flag,
                                action,
                                sheet,
                                activity
                        )
                )
                .setOnError(
                        ShareErrorAction(
                                this,
                                flag,
                                action,
                                sheet,
                                activity
                        )
                )
                .share(activity)
    }

    companion object {
        /**
         * Lets code outside the class call the private logger on a given reporter.
         */
        fun logInviteResult(shareReporter: SharingReporter, isFromMeeting: Boolean, success: Boolean, result: Int, msg: String) {
            shareReporter.logMeetingInviteResult(isFromMeeting, success, result, msg)
        }
    }

    // 上报会议邀请结果
    private fun logMeetingInviteResult(isFromMeeting: Boolean, success: Boolean, result: Int, msg: String = "") {
        // Example: result 4 gives app_name "1", and an unmapped result such as 2 gives "-1".
        val app = when (result) {
            1 -> 2
            3 -> 0
            4 -> 1
            else -> -1
        }

        // Both booleans are sent as "1" or "0" strings, because every statistics value here is a
        // string.
        val isSuccess = if (success) "1" else "0"
        val isFrom = if (isFromMeeting) "1" else "0"

        Statistics.stat("meeting_invite_result",
                mapOf(
                        "result" to isSuccess,
                        "app_name" to app.toString(),
                        "message" to msg,
                        "in_meeting" to isFrom
                )
        )
    }
}
