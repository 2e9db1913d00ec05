/*
 * Returns a block's run time in milliseconds from SystemClock.elapsedRealtime, which also counts
 * deep sleep.
 */
@file:JvmName("Timing")

package com.tencent.wemeet.sdk.timing

import android.os.SystemClock

fun measureElapsed(block: () -> Unit): Long {
    val startTime = SystemClock.elapsedRealtime()
    block()
    return SystemClock.elapsedRealtime() - startTime
}
