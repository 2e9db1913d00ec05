package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * Logs completion, with the throwable when one is passed.
 */
internal object SaveImgFinishedCallback : (Throwable?) -> Unit {

    override operator fun invoke(throwable: Throwable?) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "save pic process over, err = $throwable", null, "unknown_file", "unknown_method", 0)
    }
}
