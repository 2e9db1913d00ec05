/*
 * Logs the cancel click, then reports the ended choice to the activity's MediaPlugin handler as
 * action 24 with erro_code 2.
 */
package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class CancelChooseImageAction(private val activity: UIWebViewActivity) : () -> Unit {

    override fun invoke() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "click cancel button", null, "unknown_file", "unknown_method", 0)
        activity.handleExternalAction(
            "MediaPlugin", 24, mapOf("erro_code" to 2)
        )
    }
}
