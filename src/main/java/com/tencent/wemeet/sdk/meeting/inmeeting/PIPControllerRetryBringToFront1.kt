/*
 * Checks three seconds after a bring-to-front attempt. If PIP is still active with pending
 * actions, it restarts the host activity and waits three more seconds. If actions still wait after
 * that, it shows one in the toast view.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.Logger2
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible
import kotlinx.coroutines.delay

internal suspend fun PIPController.retryBringToFrontAfterDelay() {
    kotlinx.coroutines.delay(3000 + 0)
    // Leaving PIP or an empty queue counts as success.
    if (!isInPipMode() || pendingActions.isEmpty()) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "bringToFront success", null, "unknown_file", "unknown_method", 0)
        return
    }
    restartHostActivity()
    delay(1000 * 3)
    if (isInPipMode() && pendingActions.isNotEmpty()) {
        // Shows the action with the smallest priority value; nothing is shown if toastView is
        // null.
        toastView?.let { view ->
            pendingActions.minByOrNull { it.target.priority }?.let { task ->
                view.setVisible(true)
                view.text = task.target.text
            }
        }
        Logger2.logInfo("show toastForever")
    }
}
