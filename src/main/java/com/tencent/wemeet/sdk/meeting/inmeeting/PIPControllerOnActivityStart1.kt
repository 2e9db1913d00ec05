/*
 * Suspending step run after returning from the picture-in-picture permission screen: it
 * re-requests overlay permission if that is still missing, otherwise it only logs the current PIP
 * state.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.os.Build
import android.provider.Settings
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal suspend fun PIPController.awaitPipPermissionReturn() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        kotlinx.coroutines.delay(1000)
    }
    // Re-requests only when an overlay is required and still not granted.
    if (getOverlayRequired() && !Settings.canDrawOverlays(mActivity.applicationContext)) {
        requestOverlayPermission()
    } else {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "back from pip permission, enterPIP=${getEnteredPipMode()}", null, "unknown_file", "unknown_method", 0)
    }
}
