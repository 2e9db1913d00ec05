/*
 * Each invocation wraps a string-keyed map in a Variant map and forwards it to the browser view as
 * external action 234 for AccountProfilePlugin.
 */
package com.tencent.wemeet.components.webcore.view

import com.tencent.wemeet.sdk.appcommon.Variant

internal class WechatAuthCodeInfoCallback(private val browserView: CommonBrowserView) : (Map<String, Any?>) -> Unit {

    internal fun sendAuthCodeInfo(map: Map<String, Any?>) {
        browserView.handleExternalAction(
            "AccountProfilePlugin",
            234,
            Variant.ofMap(map)
        )
    }

    override fun invoke(map: Map<String, Any?>) {
        sendAuthCodeInfo(map)
    }
}
