/*
 * Permission outcome codes kept in result, numbered like PermissionJSResult: 1 granted, 2 denied,
 * 0 not sure.
 */
package com.tencent.wemeet.components.webview.main

enum class PermissionJSResult1(val result: Int) {
    PermissionGranted(1),
    PermissionDenied(2),
    PermissionNotSure(0)
}
