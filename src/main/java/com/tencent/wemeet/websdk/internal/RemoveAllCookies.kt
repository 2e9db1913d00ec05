/*
 * Captured call to removeAllCookies that passes cookieFilter to RemoteWebKit unchanged.
 */
package com.tencent.wemeet.websdk.internal

internal class RemoveAllCookies(private val cookieFilter: CookieRemovalCallback) : (RemoteWebKit) -> Unit {
    override fun invoke(remote: RemoteWebKit) {
        remote.removeAllCookies(cookieFilter)
    }
}
