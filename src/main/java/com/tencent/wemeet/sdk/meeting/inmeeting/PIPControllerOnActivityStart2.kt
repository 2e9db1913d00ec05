/*
 * After the floating-window permission screen, checks the overlay grant and either logs the PIP
 * state or shows a toast. Does nothing when no overlay is required.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.provider.Settings
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.uikit.toast.WmToast
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal suspend fun PIPController.awaitFloatingWindowPermission() {
    if (!getOverlayRequired()) {
        return
    }
    // Waits one second before reading the grant.
    kotlinx.coroutines.delay(1000)
    if (Settings.canDrawOverlays(mActivity.applicationContext)) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "back from floating window permission, enterPIP=${getEnteredPipMode()}", null, "unknown_file", "unknown_method", 0)
    } else {
        // A denied grant only shows a toast; no new request is made here.
        WmToast.makeText(mActivity, R.string.wm_pip_permission_toast).show()
    }
}
