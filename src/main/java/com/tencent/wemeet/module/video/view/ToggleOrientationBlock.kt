/*
 * Sets the controller's activity to landscape or portrait based on the flag, then logs the
 * orientation read back from the activity.
 */
package com.tencent.wemeet.module.video.view

import android.content.pm.ActivityInfo
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class ToggleOrientationBlock(
    private val isLandscape: Boolean,
    private val controller: InMeetingScreenOrientationController
) {
    fun run() {
        if (isLandscape) {
            // If the controller has no activity, nothing is requested and the log shows null.
            controller.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            controller.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "toggle orientation to ${if (isLandscape) "landscape" else "portrait"}, and current orientation is ${controller.activity?.requestedOrientation}.", null, "unknown_file", "unknown_method", 0)
    }
}
