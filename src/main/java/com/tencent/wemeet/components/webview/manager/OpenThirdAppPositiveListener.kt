/*
 * Dialog positive-button action that logs an empty line, then asks the client to start the
 * third-app intent for the URL it was built with.
 */
package com.tencent.wemeet.components.webview.manager

import android.content.DialogInterface
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class OpenThirdAppPositiveListener(private val client: WebViewClientBase, private val url: String) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        client.startThirdAppIntent(url)
    }
}
