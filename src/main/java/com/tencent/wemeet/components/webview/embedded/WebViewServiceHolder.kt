/*
 * Holds the WebViewService proxy for this process. It is obtained once, on first use, by asking
 * RemoteCommunicateCtrl for a binder built by ProviderBinderCallback.
 */
package com.tencent.wemeet.components.webview.embedded

import com.tencent.wemeet.components.webview.WebViewService
import com.tencent.wemeet.ipc.RemoteCommunicateCtrl

internal object WebViewServiceHolder {

    /**
     * Stays null if no binder was obtained; it is not fetched again.
     */
    val provider: WebViewService? = RemoteCommunicateCtrl.createMainBinderBlock(
        EmbeddedElementProvider.ProviderBinderCallback::class.java.name,
        null,
    )?.let { WebViewService.WebViewServiceStub.asInterface(it) }
}
