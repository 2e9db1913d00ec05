/*
 * Engine-neutral error code and description passed to WebViewClientDelegate.onReceivedError.
 */
package com.tencent.wemeet.websdk.wmwebview

class WebErrorInfo(val errorCode: Int, val description: CharSequence)
