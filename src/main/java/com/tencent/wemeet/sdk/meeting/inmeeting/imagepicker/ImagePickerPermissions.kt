package com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker

import android.app.Activity

/**
 * Where a screen that opens the image picker registers to hear about the picker's runtime
 * permission requests (to show a notice while the system asks, and to report the result).
 * The picker as written here goes through the system's document picker and camera app and asks
 * for no runtime permission itself, so nothing is reported to the listener yet.
 */
object ImagePickerPermissions {

    object PermissionListenerHolder {
        /** One listener at a time; the screen that registered last receives the calls. */
        var permissionListener: PermissionResultListener? = null

        interface PermissionResultListener {
            fun onRequestPermissionsStart(activity: Activity?, permissions: Array<out String>?)
            fun onRequestPermissionsResult(activity: Activity?, permissions: Array<out String>?, grantResults: IntArray?)
        }
    }
}
