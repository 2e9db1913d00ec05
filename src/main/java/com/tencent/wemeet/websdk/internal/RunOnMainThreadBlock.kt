/*
 * Switches to Dispatchers.Main, runs the action there and returns its value to the suspended
 * caller.
 */
package com.tencent.wemeet.websdk.internal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 等待运行结果
internal suspend fun runOnMainThreadBlock(action: () -> Any?): Any? {
    return withContext(Dispatchers.Main) {
        action.invoke()
    }
}
