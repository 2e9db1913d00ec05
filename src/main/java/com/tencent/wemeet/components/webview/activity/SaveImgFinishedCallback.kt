package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * Logs completion whether or not a throwable is passed; the throwable is ignored.
 */
internal object SaveImgFinishedCallback : (Throwable?) -> Unit {

    override operator fun invoke(throwable: Throwable?) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "save pic process over", null, "unknown_file", "unknown_method", 0)
    }
}
