/*
 * Supplies the CALL_PHONE permission flow for the private meeting view. Once the permission is
 * granted, it dials the stored number. It builds the dialog texts from that view's activity, and
 * it records a statistics event tagged with permission "phone" for each user choice.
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
 * Phone permission handler; phoneNumber is passed on as the number to call, while the requested
 * permission is always CALL_PHONE.
 */
class CallPhonePermissionCallback(
    private val privateMeetView: WeChatPrivateMeetView, private val phoneNumber: String
) : PermissionGuide {
    override fun getPermission(): String {
        return Manifest.permission.CALL_PHONE
    }

    override fun shouldForceRationale(): Boolean {
        return false
    }

    /**
     * The call is placed before the grant event is recorded.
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
     * Types 3 and 0 give the content and title string resources for the go-to-settings alert. Type
     * 4 gives the rationale string filled with the app name. Any other type yields null.
     */
    override fun getText(permissionType: Int): String? {
        return when (permissionType) {
            3 -> {
                privateMeetView.activity.getString(R.string.wm_alert_content_to_phone_permission_settings)
            }
            0 -> {
                privateMeetView.activity.getString(R.string.wm_alert_title_to_phone_permission_settings)
            }
            4 -> {
                privateMeetView.activity.getString(
                    R.string.wm_permission_call_phone_rationale,
                    AppNameHelper.getAppName(privateMeetView.activity)
                )
            }
            else -> {
                null
            }
        }
    }

    /**
     * A value of 1 records the same deny-not-ask-again event as onPermissionDenied with isAskAgain
     * false, and 0 records the confirm-to-settings event. Any other value records nothing.
     */
    override fun handleAction(which: Int) {
        when (which) {
            1 -> Statistics.stat(
                "request_permission_deny_not_ask_again", mapOf(
                    "permission" to "phone"
                )
            )
            0 -> Statistics.stat(
                "request_permission_confirm_to_settings", mapOf(
                    "permission" to "phone"
                )
            )
        }
    }

    /**
     * isAskAgain alone chooses which of the two deny events is recorded.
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
