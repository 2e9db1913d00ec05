/*
 * Deferred action that writes cookies for a url through the session bridge, turning the Variant
 * params into a list only at invocation.
 */
package com.tencent.wemeet.websdk.internal

import com.tencent.wemeet.sdk.appcommon.Variant

internal class SetCookiesAction(
    private val session: CookieManagerSession,
    private val url: String,
    private val params: Variant
) : () -> Unit {
    override fun invoke() {
        session.bridge.setCookies(url, params.asList())
    }
}
