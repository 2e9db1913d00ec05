/*
 * Synchronously sends call 1 with the loading URL to service client 16, or does nothing when that
 * client is null.
 */
package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.sdk.appcommon.remote.WebClient

internal fun UIWebViewActivity.loadOfflineRes() {
    WebClient.getServiceClient(16)?.callSync(
        1,
        mapOf("url" to loadingUrl)
    )
}
