/*
 * Callbacks that WebViewGestureLayout uses to ask whether swipe-back is allowed and to report
 * gesture results.
 */
package com.tencent.wemeet.components.webview.activity

/**
 * WebView UI 操作接口
 * */
interface WebViewUiHandler {

    fun canSwipeBack(): Boolean

    fun onSwipeBackComplete()

    fun onEdgeSwipe(isDown: Boolean)
}
