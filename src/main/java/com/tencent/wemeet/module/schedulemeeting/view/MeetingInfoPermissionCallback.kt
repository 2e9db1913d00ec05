/*
 * Handles the CALL_PHONE permission flow for the meeting info view. When the permission is
 * granted, it dials the given number. It builds the alert and rationale texts from the info view's
 * activity, and it records a statistics event tagged with permission "phone" for every grant, deny
 * and dialog action.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.Manifest
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.Statistics
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.permissionutils.PermissionGuide
import com.tencent.wemeet.sdk.util.AppNameHelper
import com.tencent.wemeet.sdk.util.PhoneCallHelper

/**
 * Same behavior as the call-phone callback in the private meeting view; phoneNumber is the
 * number to dial.
 */
class MeetingInfoPermissionCallback(
    private val infoView: MeetingInfoRefactorView, private val phoneNumber: String
) : PermissionGuide {
    override fun getPermission(): String {
        return Manifest.permission.CALL_PHONE
    }

    override fun shouldForceRationale(): Boolean {
        return false
    }

    /**
     * Dials first, then records the always-allow event.
     */
    override fun onPermissionGranted(permission: String) {
        PhoneCallHelper.callPhone(phoneNumber)
        Statistics.stat(
            "request_permission_aways_allow", mapOf(
                "permission" to "phone"
            )
        )
    }

    /**
     * Type 3 gives the settings-alert content and type 0 its title. Type 4 gives the call-phone
     * rationale with the app name substituted. Any other type returns null.
     */
    override fun getText(permissionType: Int): String? {
        if (permissionType == 3) {
            return infoView.activity.getString(R.string.wm_alert_content_to_phone_permission_settings)
        }
        if (permissionType == 0) {
            return infoView.activity.getString(R.string.wm_alert_title_to_phone_permission_settings)
        }
        if (permissionType == 4) {
            return infoView.activity.getString(
                R.string.wm_permission_call_phone_rationale,
                AppNameHelper.getAppName(infoView.activity)
            )
        }
        return null
    }

    /**
     * A value of 1 is logged as deny-not-ask-again, the same event as a permanent denial, and 0 as
     * confirm-to-settings. Other values are ignored.
     */
    override fun handleAction(which: Int) {
        if (which == 1) {
            Statistics.stat(
                "request_permission_deny_not_ask_again", mapOf(
                    "permission" to "phone"
                )
            )
        } else if (which == 0) {
            Statistics.stat(
                "request_permission_confirm_to_settings", mapOf(
                    "permission" to "phone"
                )
            )
        }
    }

    /**
     * A denial that can still be asked again and a permanent one are recorded as separate events.
     */
    override fun onPermissionDenied(permission: String, isAskAgain: Boolean) {
        if (isAskAgain) {
            Statistics.stat(
                "request_permission_deny_ask_again", mapOf(
                    "permission" to "phone"
                )
            )
        } else {
            Statistics.stat(
                "request_permission_deny_not_ask_again", mapOf(
                    "permission" to "phone"
                )
            )
        }
    }
}
