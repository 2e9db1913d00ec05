/*
 * Handles a cancelled image pick: it logs the cancel click, then uses the container to send
 * MediaPlugin message 24 with erro_code 2.
 */
package com.tencent.wemeet.components.webview.main

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class CancelImagePickListener(private val container: WebViewMainCommonContainer) : () -> Unit {

    override fun invoke() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "click cancel button", null, "unknown_file", "unknown_method", 0)
        // The plugin name, message id 24 and the erro_code key are sent exactly as written, so
        // changing any of them changes what the page receives.
        container.sendPluginMessage(
            "MediaPlugin",
            24,
            Variant.ofMap("erro_code" to 2)
        )
    }
}
