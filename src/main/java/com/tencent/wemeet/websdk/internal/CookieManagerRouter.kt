/*
 * Routes cookie calls to the CookieBridge given at construction. The cookie session is created
 * along with the router, and init only forwards to that session.
 */
package com.tencent.wemeet.websdk.internal

import com.tencent.smtt.sdk.ValueCallback
import com.tencent.wemeet.sdk.appcommon.Variant

internal class CookieManagerRouter(private val cookieBridge: CookieBridge) : Initializable {

    private val cookieSession = TmWebKitSessionStub.createTmCookieManagerSession(this)

    fun setCookies(url: String, value: Variant.List) {
        cookieBridge.setCookies(url, value)
    }

    fun getCookies(url: String) = cookieBridge.getCookies(url)

    override fun init() {
        cookieSession.init()
    }

    fun removeAllCookies(callback: ValueCallback<Boolean>) {
        cookieBridge.removeAllCookies(callback)
    }
}
