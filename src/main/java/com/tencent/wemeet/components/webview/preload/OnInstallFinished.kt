/*
 * Stores the install error code and passes success to service call 10. It reports state 4 when the
 * code equals maxCount and state 5 for any other value.
 */
package com.tencent.wemeet.components.webview.preload

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal fun WebViewServiceManager.onInstallFinished(errorCode: Int) {
    LoggerHolder.log(6, LogTag.DEFAULT.name, "webservice install finish, errorCode: ${errorCode}", null, "unknown_file", "unknown_method", 0)
    installFinishErrCode = errorCode
    val isInstalled = (installFinishErrCode == maxCount)
    webViewService?.call(10, isInstalled)
    if (isInstalled) {
        reportX5State(4)
    } else {
        reportX5State(5)
    }
}
