/*
 * Process-wide singleton of WebView cache and preload flags and startup time points, writable from
 * anywhere.
 */
package com.tencent.wemeet.components.webview.metrics

// WebView全局状态管理

object WebViewGlobalState {
    var cacheHit = false // 是否命中缓存
    var preloadReady = false // 是否执行预加载
    
    // 时间节点
    var initStartTime = 0L
    var initEndTime = 0L
    var pageStartTime = 0L
    var firstPaintTime = 0L
    var loadFinishTime = 0L
}
