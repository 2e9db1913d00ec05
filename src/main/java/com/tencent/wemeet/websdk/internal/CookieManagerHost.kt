/*
 * Implements the cookie bridge by forwarding each cookie operation to WebKitHost, which passes it
 * on to the remote host. init posts TmCookieManagerHostInitAction to the main thread.
 */
package com.tencent.wemeet.websdk.internal

import com.tencent.smtt.sdk.ValueCallback
import com.tencent.wemeet.sdk.appcommon.Variant

internal class CookieManagerHost : CookieBridge {

    val local = TmCookieManagerLocal(this)

    var inited = false

    override fun setCookies(url: String, value: Variant.List) {
        WebKitHost.setCookies(url, value)
    }

    override fun getCookies(url: String) = WebKitHost.getCookies(url)

    fun init() {
        MainThreadUtils.runOnMainThread(TmCookieManagerHostInitAction(this))
    }

    override fun removeAllCookies(callback: ValueCallback<Boolean>) =
        WebKitHost.removeAllCookies(callback)
}
