/*
 * Handles the Bluetooth permission result. A grant asks Xcast to restart its Bluetooth speaker
 * service by setting a boolean property to true, then logs what that call returns. A denial is
 * only logged.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import com.tencent.avlab.sdk.Xcast
import com.tencent.avlab.sdk.XcastVariant
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class BluetoothPermissionCallback : BaseActivity.PermissionCallback {
    override fun onPermissionGranted(isGrantedNow: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "bluetooth permission granted", null, "unknown_file", "unknown_method", 0)
        // The returned value is only logged, and nothing here branches on it.
        val backValue = Xcast.setProperty("device.speaker.restart-bluetooth-service", XcastVariant(true))
        LoggerHolder.log(6, LogTag.DEFAULT.name, "property back value : " + backValue.toString(), null, "unknown_file", "unknown_method", 0)
    }

    override fun onPermissionDenied(permission: String) {
        LoggerHolder.log(3, LogTag.DEFAULT.name, "bluetooth permission onDenied", null, "unknown_file", "unknown_method", 0)
    }
}
