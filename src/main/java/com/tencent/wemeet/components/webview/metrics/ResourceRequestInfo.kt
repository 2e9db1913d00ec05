/*
 * Immutable record of one resource request made by a WebView.
 */
package com.tencent.wemeet.components.webview.metrics

// 资源请求信息

data class ResourceRequestInfo(
    val url: String,
    val refer: String,
    val webview: Int,
    val resourceType: String,
    val requestTime: Long,
    val method: String,
    val isMainFrame: Boolean
) {
    override fun toString(): String {
        // Leaves the url out, so log lines built from this show only the other fields.
        return "refer: $refer, webview: $webview, resourceType: $resourceType, requestTime: $requestTime, method: $method, isMainFrame: $isMainFrame"
    }
}
