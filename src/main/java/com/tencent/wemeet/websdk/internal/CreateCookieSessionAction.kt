/*
 * Stateless singleton; invoking it calls initCookieManagerHost on the given bridge.
 */
package com.tencent.wemeet.websdk.internal

internal object CreateCookieSessionAction : (TmWebKitBridge) -> Unit {
    override fun invoke(binderFactory: TmWebKitBridge) {
        binderFactory.initCookieManagerHost()
    }
}
