/*
 * Like CreateTmWebViewHost, uses no RemoteWebKit and passes the saved Bundle, which may be null,
 * to the callback.
 */
package com.tencent.wemeet.websdk.internal

import android.os.Bundle

internal class InitTmWebView(private val savedState: Bundle?) : (ResultCallback) -> Unit {
    override fun invoke(callback: ResultCallback) {
        callback.onResult(savedState)
    }
}
