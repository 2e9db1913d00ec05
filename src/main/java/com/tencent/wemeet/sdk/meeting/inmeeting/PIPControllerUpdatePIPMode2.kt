/*
 * Once PIP mode is left, runs and then clears the queued actions. It first waits a second while
 * PIP entry is underway or on Android 10 or older.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.os.Build
import kotlinx.coroutines.delay

internal suspend fun PIPController.flushPendingAfterModeChange() {
    if (enterPipInProgress || Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
        delay(1000)
    }
    if (!isInPipMode()) {
        pendingActions.forEach { it.run() }
        pendingActions.clear()
    }
}
