/*
 * Receives result codes and decides whether error toasts are shown.
 */
package com.tencent.wemeet.sdk.loginutlis

internal interface LoginFeedback {
    fun showMessage(code: Int)
    fun shouldShowError(): Boolean
}
