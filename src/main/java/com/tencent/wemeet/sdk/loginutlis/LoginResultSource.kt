/*
 * Starts a login and delivers its typed result to the given function.
 */
package com.tencent.wemeet.sdk.loginutlis

internal interface LoginResultSource<T> {
    fun login(function: (T) -> Unit)
}
