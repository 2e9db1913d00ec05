package com.tencent.wemeet.components.webview.manager

import com.tencent.wemeet.sdk.appcommon.remote.WebClient
import com.tencent.wemeet.sdk.util.log.Logger2
import com.tencent.wemeet.sdk.webview.OfflineService

// Fetches the offline service client once, when the offline service is enabled.
internal fun WebViewClientBase.checkOfflineService() {
    // The client is fetched only while none is set, so repeated calls keep the first one.
    if (OfflineService.isOfflineServiceEnabled() && serviceClient == null) {
        serviceClient = WebClient.getServiceClient(16)
        Logger2.logInfo("web: WebViewClient offlineService is ${serviceClient}")
    }
}
