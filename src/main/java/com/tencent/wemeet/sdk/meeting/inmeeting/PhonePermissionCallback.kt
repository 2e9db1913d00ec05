/*
 * Handles the phone permission result for InMeetingActivity. On the grant path, the activity
 * starts listening to phone status and then reports call state with joinAfterGrant. On the denial
 * path, the current time is saved in app settings under wemeet_phone_permission_time and logged.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import com.tencent.wemeet.sdk.getAppSettings
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * joinAfterGrant is passed through unchanged as the call-state report's sync_remote flag.
 */
class PhonePermissionCallback(
    private val activity: InMeetingActivity,
    private val joinAfterGrant: Boolean,
) : BaseActivity.PermissionCallback {
    // The base wrapper reports a grant through onPermissionDenied and a denial through
    // onPermissionResult.
    override fun onPermissionDenied(permission: String) {
        activity.startPhoneStatusListening()
        activity.reportCallState(joinAfterGrant)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "permission granted", null, "unknown_file", "unknown_method", 0)
    }

    override fun onPermissionResult(permission: String, neverAskAgain: Boolean) {
        // Stores epoch milliseconds; each denial overwrites the previous time.
        getAppSettings(AppContextHolder.get())
            .edit()
            .putLong(
                "wemeet_phone_permission_time",
                System.currentTimeMillis()
            )
            .apply()
        LoggerHolder.log(3, LogTag.DEFAULT.name, "permission onDenied", null, "unknown_file", "unknown_method", 0)
    }
}
