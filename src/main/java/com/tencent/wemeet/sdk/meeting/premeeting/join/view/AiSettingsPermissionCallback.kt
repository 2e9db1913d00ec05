/*
 * Reacts to a granted media permission by forwarding the "action" read from the view parameters to
 * the settings view's view model. Actions 8 and 12 are each sent as command 11 with a matching
 * "type". Any other action is only logged. The action is read once, when the callback is built.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.join.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.permissionutils.MediaPermissionRequest
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class AiSettingsPermissionCallback(private val viewParams: Variant.Map, private val settingsView: JoinMeetingAiSettingsView) : MediaPermissionRequest(settingsView, viewParams) {

    private val actionParams = viewParams.copy()
    /**
     * Read at construction, so a later change to the params does not change which branch
     * onPermissionGranted takes.
     */
    private val action = actionParams.getInt("action")

    override fun onPermissionGranted(name: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onGranted permission $name", null, "unknown_file", "unknown_method", 0)
        // For example, action 12 sends handle(11, {"type": 12}). Any value other than 8 or 12 does
        // nothing beyond the log line.
        when (action) {
            8 -> {
                settingsView.getViewModel().handle(11, Variant.CREATOR.ofMap("type" to 8))
            }
            12 -> {
                settingsView.getViewModel().handle(11, Variant.CREATOR.ofMap("type" to 12))
            }
        }
    }

    /**
     * Only logs the permission name and does not use isGranted.
     */
    fun onCameraPermission(name: String, isGranted: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "camera permission $name", null, "unknown_file", "unknown_method", 0)
    }
}
