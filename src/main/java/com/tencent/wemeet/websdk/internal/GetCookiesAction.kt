/*
 * Cookie-read step that, given a session, returns the bridge's cookies for the stored url as a
 * Variant.
 */
package com.tencent.wemeet.websdk.internal

import com.tencent.wemeet.sdk.appcommon.Variant

internal class GetCookiesAction(private val url: String) : (CookieManagerSession) -> Variant {
    override fun invoke(session: CookieManagerSession): Variant {
        return session.bridge.getCookies(url).variant
    }
}
