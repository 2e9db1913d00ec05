/*
 * Function object that pairs deferred UI code with its activity. Invoking it logs the code and the
 * activity's current window, then runs the code.
 */
package com.tencent.wemeet.sdk.app

import android.app.Activity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 包装了外部要执行的 UI 代码，在 activity 的 window attach 后触发
 */
internal class DelayedUiRunnable(
        private val delayedRunnable: () -> Unit,
        private val activity: Activity
) : () -> Unit {

    override fun invoke() {
        // The log is written before the code runs, so it appears even if the code throws.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "run UI delayed runnable now $delayedRunnable, window: ${activity.window}", null, "unknown_file", "unknown_method", 0)
        delayedRunnable.invoke()
    }
}
