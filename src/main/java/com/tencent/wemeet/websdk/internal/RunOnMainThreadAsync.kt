/*
 * Runs the action inline in the calling coroutine; nothing is launched or dispatched.
 */
package com.tencent.wemeet.websdk.internal

internal suspend fun runOnMainThreadAsync(action: () -> Unit) {
    action.invoke()
}
