/*
 * Gives WebView code one `proceed` call for HTTP authentication that forwards the credentials to
 * whichever X5 or system handler is not null.
 */
package com.tencent.wemeet.websdk.wmwebview

import com.tencent.smtt.export.external.interfaces.HttpAuthHandler as X5HttpAuthHandler
import android.webkit.HttpAuthHandler as SystemHttpAuthHandler

class HttpAuthHandlerWrapper(
    private val x5Handler: X5HttpAuthHandler?,
    private val systemHandler: SystemHttpAuthHandler?
) {
    fun proceed(username: String?, password: String?) {
        x5Handler?.proceed(username, password)
        systemHandler?.proceed(username, password)
    }
}
