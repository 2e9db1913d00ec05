/*
 * Forwards a result map to the activity's AccountProfilePlugin handler as action 234.
 */
package com.tencent.wemeet.components.webview.activity

internal class WechatAuthCodeResultCallback(private val activity: UIWebViewActivity) : (Map<String, Any?>) -> Unit {

    override fun invoke(p1: Map<String, Any?>) {
        sendPluginResult(p1)
    }

    fun sendPluginResult(data: Map<String, Any?>) {
        // Entries with null values are dropped so the forwarded map has non-null values. A map
        // whose values are all null goes out empty.
        activity.handleExternalAction(
            "AccountProfilePlugin", 234, data.filterValues { it != null }.mapValues { it.value!! }
        )
    }
}
