/*
 * Adapts one permission request, with optional texts and a force-rationale flag, to the
 * PermissionGuide interface. It reports each result to the activity and passes it on to a
 * BaseActivity.PermissionCallback. getText serves the dialog strings by id.
 */
package com.tencent.wemeet.sdk.base

import android.text.TextUtils
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.permissionutils.PermissionGuide

class PermissionCallbackWrapper(
        private val permission: String,
        private val title: String?,
        private val activity: BaseActivity,
        private val goToSettingText: String?,
        private val goToSettingCancelText: String?,
        private val rationaleText: String?,
        private val extraText: String?,
        private val callback: BaseActivity.PermissionCallback,
        private val forceRationale: Boolean)
    : PermissionGuide {

    override fun dismiss() {
        // Closing the guide counts as a cancellation for the callback.
        callback.onCancelled()
    }

    override fun setCancelable(cancelable: Boolean) {
        callback.onPermissionGranted(cancelable)
    }

    override fun onPermissionGranted(permission: String) {
        activity.reportPermissionDenial(permission)
        callback.onPermissionDenied(permission)
    }

    override fun getText(id: Int) = when (id) {
        // TextUtils.isEmpty treats null and "" alike, so ids 0 to 2 fall back to the default
        // string resources in both cases. Ids 3 and 4 are returned as given and may be null.
        0 -> if (!TextUtils.isEmpty(title)) title else activity.getString(R.string.wm_permission_dialog_title)
        1 -> if (!TextUtils.isEmpty(goToSettingText)) goToSettingText else activity.getString(R.string.wm_permission_go_to_setting)
        2 -> if (!TextUtils.isEmpty(goToSettingCancelText)) goToSettingCancelText else activity.getString(R.string.wm_permission_go_to_setting_cancel)
        3 -> rationaleText
        4 -> extraText
        else -> null
    }

    override fun onPermissionDenied(permission: String, rationale: Boolean) {
        activity.reportPermissionDenial(permission)
        callback.onPermissionResult(permission, rationale)
    }

    override fun getPermission() = permission

    override fun shouldForceRationale() = forceRationale
}
