/*
 * Reports a page title change to the chrome client's bridge, sending an empty string when the
 * title is null.
 */
package com.tencent.wemeet.websdk

import com.tencent.wemeet.sdk.appcommon.Variant

internal class TitleChangedAction(
    private val title: String?,
    private val chromeClient: BridgeChromeClient
) : () -> Unit {
    override fun invoke() {
        Variant.ofMap("title" to (title ?: "")).variant.let { chromeClient.bridge.onReceivedTitle(it) }
    }
}
