/*
 * Holds a URL and a cookie list, and passes the list's underlying variant to setCookies when
 * invoked on a binder.
 */
package com.tencent.wemeet.websdk.internal

import com.tencent.wemeet.sdk.appcommon.Variant

internal class SetCookiesCall(
    private val url: String,
    private val cookies: Variant.List,
) : (RemoteWebKit) -> Unit {
    override fun invoke(binder: RemoteWebKit) = binder.setCookies(url, cookies.variant)
}
