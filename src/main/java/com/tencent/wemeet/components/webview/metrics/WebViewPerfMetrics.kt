/*
 * Collects one WebView load's time points and outcome, then flattens them into a fixed-key map for
 * reporting. Fields are set as loading goes on, and toMap reads a snapshot of their current
 * values. reset clears the record for reuse. resetForUrlLoad keeps the WebView-acquisition fields
 * and restarts only the per-page part from the current clock.
 */
package com.tencent.wemeet.components.webview.metrics

/**
 * WebView性能指标数据类
 * 用于记录WebView加载过程中的各个时间节点和性能指标
 */
class WebViewPerfMetrics {
    var webviewCache = false
    var obtainWebviewTime = 0L          // 获取WebView的时间
    var preloadWebProcess = false      // 是否执行预加载
    var clickStartTime = 0L             // 点击开始时间
    var webviewInitTime = 0L            // WebView 初始化时间
    var webviewStartTime = 0L           // WebView 启动时间
    var firstPageTime = 0L              // 首次访问页时间
    var urlLoadTime = 0L                // URL加载时间
    var pageStartTime = 0L              // 页面开始加载时间
    var pageFinishedTime = 0L           // 页面加载完成时间
    var pageLoadErrTime = 0L            // 页面加载错误时间
    var redirect302Time = 0L            // 302 重定向时间
    /**
     * An empty string means no URI was recorded, and both reset methods set it back to that.
     */
    var uri = ""                        // 请求的URI
    var errorCode = 0                   // 错误码
    var errorMsg = ""                // 错误信息
    /**
     * Starts true, and both reset methods restore true.
     */
    var isMainFrame = true              // 是否主Frame
    
    /**
     * 转换为Map格式
     */
    fun toMap(): Map<String, Any> {
        // Keys do not mirror field names: obtainWebviewTime becomes get_webview_time and
        // preloadWebProcess becomes is_preload_web_process. Values are boxed, so the map mixes
        // Long, Boolean, Int and String.
        return mapOf(
            "webview_start_time" to webviewStartTime,
            "webview_init_time" to webviewInitTime,
            "click_start_time" to clickStartTime,
            "is_preload_web_process" to preloadWebProcess,
            "get_webview_time" to obtainWebviewTime,
            "is_webview_cache" to webviewCache,
            "url_load_time" to urlLoadTime,
            "page_start_time" to pageStartTime,
            "redirect302_time" to redirect302Time,
            "first_page_time" to firstPageTime,
            "page_finished_time" to pageFinishedTime,
            "page_loaderr_time" to pageLoadErrTime,
            "uri" to uri,
            "error_code" to errorCode,
            "error_msg" to errorMsg,
            "is_main_frame" to isMainFrame
        )
    }

    /**
     * 重置指标
     */
    fun reset() {
        obtainWebviewTime = 0L
        clickStartTime = 0L
        webviewStartTime = 0L
        webviewCache = false
        urlLoadTime = 0L
        pageStartTime = 0L
        pageFinishedTime = 0L
        firstPageTime = 0L
        pageLoadErrTime = 0L
        redirect302Time = 0L
        uri = ""
        errorCode = 0
        errorMsg = ""
        isMainFrame = true
    }
    
    /**
     * 开始新的URL加载
     */
    fun resetForUrlLoad() {
        // Uses wall-clock epoch milliseconds, so gaps to later time points are meaningful only if
        // those come from the same clock.
        urlLoadTime = System.currentTimeMillis()
        // Unlike reset, this keeps obtainWebviewTime, clickStartTime, webviewStartTime and
        // webviewCache, which describe getting the WebView rather than the page.
        pageStartTime = 0L
        pageFinishedTime = 0L
        firstPageTime = 0L
        pageLoadErrTime = 0L
        redirect302Time = 0L
        uri = ""
        errorCode = 0
        errorMsg = ""
        isMainFrame = true
    }
}
