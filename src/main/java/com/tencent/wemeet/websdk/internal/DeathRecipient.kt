/*
 * Handles the death of the remote session binder. It unhooks itself from that binder and clears
 * WebKitHost.remoteHost, then destroys the WebView and releases the host for every id still
 * registered in WebKitHost.webViewHosts.
 */
package com.tencent.wemeet.websdk.internal

import android.os.IBinder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class DeathRecipient : IBinder.DeathRecipient {

    override fun binderDied() {
        LoggerHolder.log(3, LogTag.DEFAULT.name, "sessionProxy is dead, last id = ${WebKitHost.nextId.get()}", null, "unknown_file", "unknown_method", 0)

        // Unlinks before clearing the field, because after the field is null this recipient can no
        // longer be reached.
        WebKitHost.remoteHost?.asBinder()?.unlinkToDeath(this, 0)
        WebKitHost.remoteHost = null

        val map = WebKitHost.webViewHosts
        // Iterates over a copy of the keys, so the map can change while each id is torn down.
        map.keys.toList().forEach { id ->
            LoggerHolder.log(3, LogTag.DEFAULT.name, "TmWebKitHost binderDied, id = $id", null, "unknown_file", "unknown_method", 0)
            WebKitHost.destroyWebView(id)
            WebKitHost.releaseWebViewHost(id)
        }
    }
}
