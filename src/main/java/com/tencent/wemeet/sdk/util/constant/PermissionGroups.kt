/*
 * Expands an Android runtime-permission group name into the separate permissions it covers, so a
 * caller can request or check each one. The per-group arrays are fixed private fields, and
 * permissionsOf is the only way to reach them.
 */
package com.tencent.wemeet.sdk.util.constant

import android.Manifest

object PermissionGroups {
    private val CALENDAR_PERMISSIONS = arrayOf(
        Manifest.permission.READ_CALENDAR,
        Manifest.permission.WRITE_CALENDAR
    )

    private val CAMERA_PERMISSIONS = arrayOf(
        Manifest.permission.CAMERA
    )

    private val CONTACTS_PERMISSIONS = arrayOf(
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS,
        Manifest.permission.GET_ACCOUNTS
    )

    private val LOCATION_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    private val MICROPHONE_PERMISSIONS = arrayOf(
        Manifest.permission.RECORD_AUDIO
    )

    /**
     * Besides phone state, this group covers calling, the call log, voicemail and SIP, eight
     * permissions in all.
     */
    private val PHONE_PERMISSIONS = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_PHONE_NUMBERS,
        Manifest.permission.CALL_PHONE,
        Manifest.permission.ANSWER_PHONE_CALLS,
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.WRITE_CALL_LOG,
        Manifest.permission.ADD_VOICEMAIL,
        Manifest.permission.USE_SIP
    )

    private val SENSORS_PERMISSIONS = arrayOf(
        Manifest.permission.BODY_SENSORS
    )

    private val SMS_PERMISSIONS = arrayOf(
        Manifest.permission.SEND_SMS,
        Manifest.permission.RECEIVE_SMS,
        Manifest.permission.READ_SMS,
        Manifest.permission.RECEIVE_WAP_PUSH,
        Manifest.permission.RECEIVE_MMS
    )

    private val STORAGE_PERMISSIONS = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Matches the argument against nine group constants. Any other string, such as a single
     * permission, comes back wrapped alone, so permissionsOf(Manifest.permission.CAMERA) yields a
     * one-item array holding CAMERA. A matched group returns the object's own array rather than a
     * copy, so writing into the result changes every later call for that group.
     */
    fun permissionsOf(permission: String): Array<String> = when(permission) {
        Manifest.permission_group.CONTACTS -> CONTACTS_PERMISSIONS
        Manifest.permission_group.PHONE -> PHONE_PERMISSIONS
        Manifest.permission_group.CALENDAR -> CALENDAR_PERMISSIONS
        Manifest.permission_group.CAMERA -> CAMERA_PERMISSIONS
        Manifest.permission_group.SENSORS -> SENSORS_PERMISSIONS
        Manifest.permission_group.LOCATION -> LOCATION_PERMISSIONS
        Manifest.permission_group.STORAGE -> STORAGE_PERMISSIONS
        Manifest.permission_group.MICROPHONE -> MICROPHONE_PERMISSIONS
        Manifest.permission_group.SMS -> SMS_PERMISSIONS
        else -> arrayOf(permission)
    }
}
