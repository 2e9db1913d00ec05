/*
 * Integer codes for a permission outcome: 1 granted, 2 denied, 0 not sure.
 */
package com.tencent.wemeet.components.webview.main

//WebView js相关值
enum class PermissionJSResult(val result: Int) {
    PermissionGranted(1),
    PermissionDenied(2),
    PermissionNotSure(0)
}
