/*
 * Throttles a flow for main-thread collection: each value waits holdTime before action runs,
 * unless inputs have kept arriving for forceOutputTime, which forces an immediate output.
 */
package com.tencent.wemeet.sdk.appcommon.coroutines

import android.os.SystemClock
import androidx.annotation.MainThread
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

@MainThread
internal suspend inline fun <T> Flow<T>.slowCollect(
    holdTime: Long, forceOutputTime: Long,
    crossinline action: suspend (T) -> Unit
) {
    var latestValue: T? = null
    var lastInputTime = 0L
    var lastOutputTime = 0L
    collect { value ->
        latestValue = value
        val pastTime = SystemClock.elapsedRealtime()
        // A gap of holdTime or more restarts the force timer; e.g. with holdTime 100, an input 40
        // ms after the previous one skips the delay only if forceOutputTime has passed since the
        // last output.
        val shouldForceOutput = if (lastInputTime + holdTime <= pastTime) {
            lastOutputTime = pastTime
            false
        } else {
            lastOutputTime + forceOutputTime <= pastTime
        }
        lastInputTime = pastTime
        if (!shouldForceOutput) {
            delay(holdTime)
        }
        if (this is StateFlow<*>) {
            // 如果当前流是 StateFlow，在等待期间可能被更新，这里取最新的值覆盖掉
            latestValue = this.value as T
        }
        // The action is skipped when a StateFlow moved on to another value during the wait, unless
        // output is forced.
        if (latestValue === value || shouldForceOutput) {
            action(value)
            lastOutputTime = SystemClock.elapsedRealtime()
        }
    }
}
