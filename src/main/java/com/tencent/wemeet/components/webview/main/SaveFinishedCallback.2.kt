package com.tencent.wemeet.components.webview.main

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * Completion hook that logs the end of the save flow; a thrown error is accepted but not
 * inspected.
 */
internal object SaveFinishedCallback : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "save pic process over", null, "unknown_file", "unknown_method", 0)
    }

}
