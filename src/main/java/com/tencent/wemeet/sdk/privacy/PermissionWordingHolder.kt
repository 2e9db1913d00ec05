/*
 * Holds the permission wording table that PrivacyPermissionManager searches: one entry per
 * permission key, each a map holding a "title" and a "content" string. The table is filled from
 * string resources as soon as an instance is built, so AppContextHolder's application context must
 * be ready by then, and the manager swaps in a whole new table when wording arrives from the
 * service.
 */
package com.tencent.wemeet.sdk.privacy

import android.annotation.SuppressLint
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.Variant

class PermissionWordingHolder {

    /**
     * PrivacyPermissionManager matches these keys as case-insensitive substrings of the requested
     * permission, so a name such as android.permission.CAMERA selects the "camera" entry. Most
     * content strings are formatted with AppContextHolder.appName; the read_phone_state and
     * bluetooth_connect entries take no argument. The annotation silences lint's
     * StringFormatInvalid check for these formatted lookups. The property is mutable so updated
     * wording can replace it; strings are resolved once, when the instance is built, so a later
     * locale change does not refresh them.
     */
    @SuppressLint("StringFormatInvalid")
    var wordingMap: Variant.Map = Variant.ofMap(
        "call_phone" to Variant.ofMap(
            "title" to AppContextHolder.applicationContext.getString(
                R.string.wm_privacy_permission_phone_title
            ),
            "content" to AppContextHolder.applicationContext.getString(
                R.string.wm_privacy_permission_phone_desc, AppContextHolder.appName
            )
        ),
        "read_phone_state" to Variant.ofMap(
            "title" to AppContextHolder.applicationContext.getString(
                R.string.wm_privacy_permission_read_phone_title
            ),
            "content" to AppContextHolder.applicationContext.getString(R.string.wm_privacy_permission_read_phone_desc)
        ),
        "calendar" to Variant.ofMap(
            "title" to AppContextHolder.applicationContext.getString(
                R.string.wm_privacy_permission_calendar_title
            ),
            "content" to AppContextHolder.applicationContext.getString(
                R.string.wm_privacy_permission_calendar_desc, AppContextHolder.appName
            )
        ),
        "storage" to Variant.ofMap(
            "title" to AppContextHolder.applicationContext.getString(
                R.string.wm_privacy_permission_storage_title
            ),
            "content" to AppContextHolder.applicationContext.getString(
                R.string.wm_privacy_permission_storage_desc, AppContextHolder.appName
            )
        ),
        "audio" to Variant.ofMap(
            "title" to AppContextHolder.applicationContext.getString(
                R.string.wm_privacy_permission_audio_title
            ),
            "content" to AppContextHolder.applicationContext.getString(
                R.string.wm_privacy_permission_audio_desc, AppContextHolder.appName
            )
        ),
        "camera" to Variant.ofMap(
            "title" to AppContextHolder.applicationContext.getString(
                R.string.wm_privacy_permission_camera_title
            ),
            "content" to AppContextHolder.applicationContext.getString(
                R.string.wm_privacy_permission_camera_desc, AppContextHolder.appName
            )
        ),
        "bluetooth_connect" to Variant.ofMap(
            "title" to AppContextHolder.applicationContext.getString(
                R.string.wm_privacy_permission_bluetooth_connect_title
            ),
            "content" to AppContextHolder.applicationContext.getString(
                R.string.wm_privacy_permission_bluetooth_connect_desc
            )
        ),
        "read_contacts" to Variant.ofMap(
            "title" to AppContextHolder.applicationContext.getString(
                R.string.wm_privacy_permission_read_contacts_title
            ),
            "content" to AppContextHolder.applicationContext.getString(
                R.string.wm_privacy_permission_read_contacts_desc, AppContextHolder.appName
            )
        ),
    )
}
