package com.tencent.wemeet.components.webview.main

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * Completion hook that logs the end of the save flow, with the thrown error when one is given.
 */
internal object SaveFinishedCallback : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "save pic process over, err = $cause", null, "unknown_file", "unknown_method", 0)
    }
}
