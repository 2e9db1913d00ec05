/*
 * Logs that the X5 core finished initialising; nothing else changes.
 */
package com.tencent.wemeet.components.webview.preload

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * X5内核初始化完成回调
 */
internal fun WebViewServiceManager.onCoreInitFinished() {
    LoggerHolder.log(6, LogTag.DEFAULT.name, "onCoreInitFinished", null, "unknown_file", "unknown_method", 0)
}
