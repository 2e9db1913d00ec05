/*
 * Runs the action immediately in the caller's coroutine, with no dispatcher switch.
 */
package com.tencent.wemeet.websdk.internal

internal suspend fun runOnMainThread(action: () -> Unit) {
    action.invoke()
}
