/*
 * Holds one privacy permission setting; derives request frequency from its effective type and
 * builds the description text shown to users.
 */
package com.syvonix.lib.applet.rest.model

import android.content.Context

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.modules.ext.getLocalResString

//隐私保护设置（权限）
data class PrivacyPermission(
    val privacyPermissionMiniAppId: String,
    val privacyPermissionTemplateId: String,
    val permissionId: String,
    val privacyPermissionName: String,
    val privacyPermissionDesc: String?,
    val purposeContent: String?,
    val privacyPermissionAuthType: Int,
    val privacyPermissionEffectiveType: Int,
    val privacyPermissionSource: Int
) {

    /**
     * True if either text is null or empty, since the shown text needs both.
     */
    private fun isNotConfiguredPermissionDesc(): Boolean {
        return purposeContent.isNullOrEmpty() || privacyPermissionDesc.isNullOrEmpty()
    }

    // 生效类型 2：每次都请求
    fun alwaysRequest() = privacyPermissionEffectiveType == 2

    // 生效类型 1：只请求一次
    fun requestOnce() = privacyPermissionEffectiveType == 1

    fun getPrivacyPermissionShowDesc(context: Context): String {
        return if (isNotConfiguredPermissionDesc()) {
            ""
        } else {
            // Prefix, purpose and description joined by a full-width comma, e.g. purpose X and
            // description Y give prefix + "X，Y".
            context.getLocalResString(R.string.fat_auth_desc_pre) + purposeContent + "，" + privacyPermissionDesc
        }
    }
}
