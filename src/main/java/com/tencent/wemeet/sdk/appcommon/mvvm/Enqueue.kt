/*
 * Runs the given suspend block directly in the calling coroutine, without scheduling it.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.enqueue(block: suspend () -> Unit) {
    block()
}
