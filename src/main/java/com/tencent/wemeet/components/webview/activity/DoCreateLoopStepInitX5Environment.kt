/*
 * Suspends while the web view service manager sets up its X5 configuration.
 */
package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.components.webview.preload.WebViewServiceManager

internal suspend fun doCreateLoopStepInitX5Environment() {
    WebViewServiceManager.initX5Config()
}
