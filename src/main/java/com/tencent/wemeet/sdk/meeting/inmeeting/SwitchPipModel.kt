package com.tencent.wemeet.sdk.meeting.inmeeting

import android.content.pm.ActivityInfo
import android.content.res.Configuration

import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.manager.DialogManager
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

import kotlinx.coroutines.delay

/**
 * Every path reports event 53 with a code: 0 for success or leaving PIP, PIP_STATUS_CODE
 * otherwise.
 */
internal suspend fun InMeetingView.switchPipModel(enterPip: Boolean) {
    val inMeetingController = context as InMeetingController
    val pipController = inMeetingController.pipController
    // Unsupported devices report PIP_STATUS_CODE and never reach the delays below.
    if (!pipController.isSupportPIP) {
        viewModel.handle(
            53,
            Variant.ofMap("code" to PIP_STATUS_CODE)
        )
        return
    }
    if (!enterPip) {
        viewModel.handle(
            53,
            Variant.ofMap("code" to 0)
        )
        return
    }

    // Waits one second, then closes all dialogs so none stays on top when the window shrinks.
    delay(1000)
    DialogManager.instance.dismissAll()
    // Landscape is forced to portrait before entering PIP, with a further one-second wait for the
    // rotation to settle.
    if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "force portrait", null, "unknown_file", "unknown_method", 0)
        context.asActivity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        delay(1000)
    }
    // A false result is reported with PIP_STATUS_CODE, the same code as for unsupported devices.
    val result = pipController.enterPipMode()
    viewModel.handle(
        53,
        Variant.ofMap(
            "code" to if (!result) {
                PIP_STATUS_CODE
            } else {
                0
            }
        )
    )
    LoggerHolder.log(6, LogTag.DEFAULT.name, "enterPIP success=$result", null, "unknown_file", "unknown_method", 0)
}
