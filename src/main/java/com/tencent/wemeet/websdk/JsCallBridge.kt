/*
 * Exposes one JavaScript-callable entry that passes the page's string payload, together with this
 * bridge, to the main thread.
 */
package com.tencent.wemeet.websdk

import android.webkit.JavascriptInterface
import com.tencent.wemeet.websdk.internal.MainThreadUtils
import com.tencent.wemeet.websdk.internal.WebViewHost
import java.lang.ref.WeakReference

internal class JsCallBridge(internal val jsName: String, webViewHost: WebViewHost) {
    /**
     * Held weakly, so this bridge does not keep the host alive.
     */
    internal val bridgeRef = WeakReference(webViewHost)

    @JavascriptInterface
    fun JSCallNative(params: String) {
        MainThreadUtils.runOnMainThread(JsCallNativeAction(this, params))
    }
}
