/*
 * Runs a suspending block with this coroutine scope as its receiver.
 */
package com.tencent.wemeet.sdk.appcommon

import kotlinx.coroutines.CoroutineScope

// 在协程作用域中执行传入的代码块
private suspend fun CoroutineScope.runLaunchBlock(block: suspend CoroutineScope.() -> Unit) {
    block()
}
